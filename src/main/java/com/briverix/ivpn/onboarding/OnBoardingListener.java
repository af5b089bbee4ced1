/*
 * Callback a slide calls when its action is done and onboarding should advance.
 */
package com.briverix.ivpn.onboarding;

public interface OnBoardingListener {
    void next();
}
