/*
 * Callback for a remote configuration fetch, reporting success or an error message.
 */
package com.briverix.ivpn.features.helper;

/**
 * Class: IRemoteConfigHelper
 */
public interface IRemoteConfigHelper {
    void onFetchResponse(boolean isAvailable, String message);
}
