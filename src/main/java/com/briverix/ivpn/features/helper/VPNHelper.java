/*
 * Couples the screens to the OpenVPN engine. It asks for VPN permission, starts and stops the
 * engine with a server model's configuration, and relays the engine's state and byte-count reports
 * to one registered listener on the main thread. It also parses server lists and keeps a
 * connection history as a JSON list in the default shared preferences. All of this runs on static
 * state: the listener, the started model, the last state and its message, and the connection start
 * time. A listener gets state reports only after startVPN has set the started model.
 */
package com.briverix.ivpn.features.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.VpnService;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.briverix.ivpn.R;
import com.briverix.ivpn.features.vpn.VPNModel;
import com.briverix.ivpn.features.vpn.history.HistoryVPNModel;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.InstanceCreator;
import com.google.gson.reflect.TypeToken;

import de.blinkt.openvpn.core.OpenVPNThread;
import de.blinkt.openvpn.core.VpnStatus;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Class: VPNHelper
 */
public class VPNHelper {
    /**
     * The request code that handleOnActivityResult matches, so it must differ from every other
     * request code of the activity that passes its results in.
     */
    private static final int VPN_PERMISSION_REQUEST = 7001;
    private static final String HISTORY_KEY = "vpn_history_list";
    /**
     * Engine state names. NOPROCESS is also the starting value, so isDisconnected is true before
     * any engine report arrives.
     */
    private static final String CONNECTED = "CONNECTED";
    private static final String NOPROCESS = "NOPROCESS";

    /**
     * Built through the constructor, so a parsed model's config starts as "" like any other.
     */
    private static final Gson gson = new GsonBuilder()
            .registerTypeAdapter(VPNModel.class, (InstanceCreator<VPNModel>) type -> new VPNModel(null, null, false, null, null, null, null))
            .create();

    /**
     * The helper that is waiting for the answer to the permission screen. It is set only while
     * that screen is open, and it is cleared once the answer comes.
     */
    private static IVPNHelper prepareListener;
    /**
     * The one receiver of state and speed reports; a new registration replaces the old one.
     */
    private static IVPNHelper listener;
    /**
     * The application context rather than an activity, so no screen is held. statusText needs it,
     * and every path to statusText runs after startVPN has set it.
     */
    private static Context appContext;
    /**
     * The model of the last connection started; null until the first startVPN, and only startVPN
     * assigns it.
     */
    private static VPNModel startedModel;
    /**
     * The engine state being delivered, or the last one delivered; only changed on the main thread,
     * so the state checks below speak of the state a listener is handling.
     */
    private static String state = NOPROCESS;
    private static String stateMessage = "";
    /**
     * Wall-clock time of the last change into CONNECTED; deliverByteCount measures the session
     * duration from it.
     */
    private static long connectedAt;

    static {
        // Engine reports arrive on its own thread and are delivered in order on the main thread.
        VpnStatus.addStateListener((newState, message) -> post(() -> deliverState(newState, message)));
        // Only the per-report differences are forwarded; the running totals in both directions are
        // dropped here.
        VpnStatus.addByteCountListener((in, out, diffIn, diffOut) -> post(() -> deliverByteCount(diffIn, diffOut)));
    }

    /**
     * Function: prepare
     */
    public static void prepare(IVPNHelper helper, Activity activity) {
        // VpnService.prepare returns null when this app already holds VPN permission; otherwise it
        // returns the consent screen that must be shown.
        Intent intent = VpnService.prepare(activity);
        if (intent == null) {
            helper.onVPNPrepared();
        } else {
            // The answer comes back through handleOnActivityResult.
            prepareListener = helper;
            activity.startActivityForResult(intent, VPN_PERMISSION_REQUEST);
        }
    }

    /**
     * Function: handleOnActivityResult
     */
    public static void handleOnActivityResult(int requestCode, int resultCode) {
        if (requestCode == VPN_PERMISSION_REQUEST && prepareListener != null) {
            IVPNHelper helper = prepareListener;
            // The field is cleared before the callback runs, so a callback that calls prepare
            // again can leave a new waiting helper in place.
            prepareListener = null;
            if (resultCode == Activity.RESULT_OK) {
                helper.onVPNPrepared();
            } else {
                helper.onVPNDenied();
            }
        }
    }

    /**
     * Function: startVPN
     */
    public static void startVPN(Context context, VPNModel vpnModel) {
        appContext = context.getApplicationContext();
        // readConfig fills in the config; an empty config afterwards means it could not be read,
        // and the engine is never started with it.
        vpnModel.readConfig(context);
        if (vpnModel.getConfig().isEmpty()) {
            if (listener != null) {
                // The first argument true marks the call as an error report that carries the
                // failure text.
                listener.onVPNConnect(true, "Cannot read the configuration " + vpnModel.getVpnFile() + " of " + vpnModel.createFullName(), statusText(state), false, vpnModel);
                // Nothing started: the current state again, so the screen leaves its connecting state.
                listener.onVPNConnect(false, stateMessage, statusText(state), false, vpnModel);
            }
            return;
        }
        // The model is set before the engine starts, so the state reports that follow are
        // delivered with this model.
        startedModel = vpnModel;
        OpenVPNThread.start(vpnModel.getConfig(), vpnModel.getVpnUsername(), vpnModel.getVpnPassword());
    }

    /**
     * Function: stopVPN
     */
    public static void stopVPN(Context context) {
        // Only the engine is stopped; startedModel keeps the last model, so later reports and
        // checkCurrentStatus still have one to pass on.
        OpenVPNThread.stop();
    }

    /**
     * Function: registerReceiver
     */
    public static void registerReceiver(IVPNHelper helper) {
        listener = helper;
    }

    /**
     * Function: unregisterReceiver
     */
    public static void unregisterReceiver(IVPNHelper helper) {
        // Only the same helper can remove itself, so a screen that unregisters late cannot detach
        // a newer screen's listener.
        if (listener == helper) {
            listener = null;
        }
    }

    /**
     * Function: checkCurrentStatus
     */
    public static void checkCurrentStatus() {
        // Posted to the main thread, so the replay comes after any engine reports already queued
        // and carries the newest state. Before the first startVPN nothing is sent.
        post(() -> {
            if (startedModel != null) {
                deliverState(state, stateMessage);
            }
        });
    }

    /**
     * These checks read the state field, so they describe the last report that was delivered, not
     * a fresh query to the engine.
     */
    public static boolean isConnected(Context context) {
        return CONNECTED.equals(state);
    }

    public static boolean isDisconnected(Context context) {
        return NOPROCESS.equals(state);
    }

    public static boolean isExiting(Context context) {
        return "EXITING".equals(state);
    }

    public static boolean isAuthFailed(Context context) {
        return "AUTH_FAILED".equals(state);
    }

    public static boolean isConnectRetry(Context context) {
        return "CONNECTRETRY".equals(state);
    }

    public static boolean isReconnecting(Context context) {
        return "RECONNECTING".equals(state);
    }

    /**
     * Function: parseServerList
     */
    public static List<VPNModel> parseServerList(String json) {
        // Gson returns null for null or empty JSON, and that case gives an empty list instead.
        List<VPNModel> list = gson.fromJson(json, new TypeToken<List<VPNModel>>() {
        }.getType());
        return list != null ? list : new ArrayList<>();
    }

    /**
     * Function: createHistory
     */
    public static HistoryVPNModel createHistory(String country, String ipAddress, String name) {
        return new HistoryVPNModel(country, ipAddress, name);
    }

    /**
     * Function: saveHistory
     */
    public static void saveHistory(HistoryVPNModel historyVPNModel, Context context) {
        // Only models whose needReport() is true are stored. Each save reads the whole list,
        // appends the new model at the end and writes everything back, so the newest session is
        // always last.
        if (historyVPNModel != null && historyVPNModel.needReport()) {
            List<HistoryVPNModel> historyList = loadHistoryList(context);
            historyList.add(historyVPNModel);
            PreferenceManager.getDefaultSharedPreferences(context).edit().putString(HISTORY_KEY, gson.toJson(historyList)).apply();
        }
    }

    /**
     * Function: loadHistoryList
     */
    public static List<HistoryVPNModel> loadHistoryList(Context context) {
        String json = PreferenceManager.getDefaultSharedPreferences(context).getString(HISTORY_KEY, null);
        // When the key is missing, json is null and Gson returns null, so the method gives back an
        // empty list.
        List<HistoryVPNModel> historyList = gson.fromJson(json, new TypeToken<ArrayList<HistoryVPNModel>>() {
        }.getType());
        return historyList != null ? historyList : new ArrayList<>();
    }

    /**
     * Function: loadHistoryLatest
     */
    public static HistoryVPNModel loadHistoryLatest(Context context) {
        List<HistoryVPNModel> historyList = loadHistoryList(context);
        // The last element is the newest, because saveHistory appends.
        return historyList.isEmpty() ? null : historyList.get(historyList.size() - 1);
    }

    /**
     * Function: clearHistoryList
     */
    public static void clearHistoryList(Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().remove(HISTORY_KEY).apply();
    }

    /**
     * Function: convertKbDataToString
     */
    public static String convertKbDataToString(double kb) {
        // Binary steps of 1024. For example 512 gives "512.00 KB", 2048 gives 2048 / 1024 = "2.00
        // MB", and 1048576 gives "1.00 GB". Locale.US keeps the decimal point a dot, whatever
        // language the app is in.
        if (kb < 1024) {
            return String.format(Locale.US, "%.2f KB", kb);
        } else if (kb < 1024 * 1024) {
            return String.format(Locale.US, "%.2f MB", kb / 1024);
        }
        return String.format(Locale.US, "%.2f GB", kb / (1024 * 1024));
    }

    /**
     * Function: convertKbDataToStringOnSecond
     */
    public static String convertKbDataToStringOnSecond(double kb) {
        return convertKbDataToString(kb) + "/s";
    }

    /**
     * Function: debugLog
     */
    public static void debugLog(String message) {
    }

    private static void post(Runnable runnable) {
        // The main looper runs posts in order, so engine reports reach the listener in the order
        // the engine sent them.
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private static void deliverState(String newState, String message) {
        // The timer starts only on a change into CONNECTED; repeated CONNECTED reports do not
        // reset the session duration.
        if (CONNECTED.equals(newState) && !CONNECTED.equals(state)) {
            connectedAt = System.currentTimeMillis();
        }
        state = newState;
        stateMessage = message;
        if (listener != null && startedModel != null) {
            // The is-checks read the state that was just assigned, so this flag describes
            // newState.
            boolean isReconnect = isAuthFailed(appContext) || isConnectRetry(appContext) || isReconnecting(appContext);
            listener.onVPNConnect(false, message, statusText(newState), isReconnect, startedModel);
        }
    }

    /**
     * The engine reports once a second, so the byte differences are the speeds.
     */
    private static void deliverByteCount(long diffIn, long diffOut) {
        // Speeds are sent only while connected; reports in any other state are dropped.
        if (listener != null && CONNECTED.equals(state)) {
            long seconds = (System.currentTimeMillis() - connectedAt) / 1000;
            // For example, 3725 seconds gives 01:02:05. Hours are not wrapped, so 100 hours shows
            // as "100:00:00".
            String duration = String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
            // Upload (written) first, then download (read), as the listener reads them.
            listener.onVPNStatusChanged(diffOut / 1024.0, diffIn / 1024.0, duration, stateMessage);
        }
    }

    /**
     * Maps an engine state to a screen text. Any state not listed, such as the engine's steps
     * before it is connected, shows as connecting.
     */
    private static String statusText(String engineState) {
        int textId;
        switch (engineState) {
            case CONNECTED:
                textId = R.string.connected_status;
                break;
            case NOPROCESS:
                textId = R.string.not_connected_status;
                break;
            case "EXITING":
                textId = R.string.disconnecting;
                break;
            case "AUTH_FAILED":
            case "CONNECTRETRY":
            case "RECONNECTING":
                textId = R.string.disconnected;
                break;
            default:
                textId = R.string.connecting;
        }
        return appContext.getString(textId);
    }
}
