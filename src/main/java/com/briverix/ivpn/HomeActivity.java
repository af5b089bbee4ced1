/*
 * Drives the main VPN screen: a successful remote-config fetch supplies the server list, and one
 * random non-local server is preselected. The connect button either stops the tunnel or clears the
 * tried-server record and asks VPNHelper to prepare, and onVPNPrepared then starts the selected
 * server. VPNHelper reports state back through the IVPNHelper callbacks. A connected report
 * creates a history record, starts a once-per-second duration timer and opens the connected
 * screen. A disconnected report stops the timer, saves the history and may open a report screen
 * after an interstitial ad. A failure while reconnecting offers another untried server of the same
 * country, or else the local server.
 */
package com.briverix.ivpn;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.briverix.ivpn.connected.ConnectReportActivity;
import com.briverix.ivpn.connected.ConnectedActivity;
import com.briverix.ivpn.features.helper.AdHelper;
import com.briverix.ivpn.features.helper.IAdHelper;
import com.briverix.ivpn.features.helper.IVPNHelper;
import com.briverix.ivpn.features.helper.NetworkHelper;
import com.briverix.ivpn.features.helper.RemoteConfigHelper;
import com.briverix.ivpn.features.helper.VPNHelper;
import com.briverix.ivpn.features.vpn.VPNModel;
import com.briverix.ivpn.features.vpn.VPNServerDialog;
import com.briverix.ivpn.features.vpn.history.HistoryVPNModel;
import com.briverix.ivpn.settings.SettingActivity;
import com.briverix.ivpn.views.ConnectButton;
import com.briverix.ivpn.views.ConnectDialog;
import com.briverix.ivpn.views.DefaultDialog;

import de.blinkt.openvpn.core.VpnStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

public class HomeActivity extends BaseActivity implements IVPNHelper {

    /**
     * History record of the current session, created on the first connected report and saved then
     * cleared once a disconnect is processed; null between sessions.
     */
    private HistoryVPNModel cacheHistoryVPNModel;
    /**
     * Keeps openConnectedActivity to one launch per session; cleared when a disconnect is
     * processed.
     */
    private boolean connectedActivityShowed;
    /**
     * Keeps the report screen to one launch per disconnect; cleared by every connected report.
     */
    private boolean reportActivityShowed;
    private int retryAttempt;
    /**
     * Seconds of the current session, changed only on the UI thread by timer ticks and reset to 0
     * when the timer stops.
     */
    private int secondCounter;
    private VPNModel selectedVPN;
    private List<VPNModel> serverList;
    /**
     * Names started since the last manual toggle, each wrapped in brackets, e.g. "[de1][de2]";
     * null is read as empty.
     */
    private String vpnNameUsedList;
    private boolean waitForReconnecting;

    /**
     * Set by a first back press and cleared 2000 ms later, so only a second press inside that
     * window exits.
     */
    boolean doubleBackToExitPressedOnce = false;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards only the request and result codes to VPNHelper; the data intent is not passed
        // on.
        VPNHelper.handleOnActivityResult(requestCode, resultCode);
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onBackPressed() {
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            return;
        }

        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();

        // The reset is posted to the main looper, so a press after 2000 ms starts the two-press
        // sequence again.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {

            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_home);

        //###############################
        // init AdMob for ad.

        AdHelper.initialize(this);

        //###############################
        // init Firebase for remoteConfig.

        RemoteConfigHelper.initialize(this);

        // The callback parses the "data" config string into the server list on success; on failure
        // the error text is shown and the list stays empty.
        RemoteConfigHelper.fetchAndActivate(this, (status, error) -> {
            if (status) {
                setServerList(VPNHelper.parseServerList(RemoteConfigHelper.fetchString("data")));
                // Runs only after a successful fetch; on failure no server is selected and Start
                // does nothing.
                autoPickVPN();
            } else {
                Toast.makeText(this, error, Toast.LENGTH_LONG).show();
            }
        });

        //###############################
        // init logic & ui

        setUp();
    }

    @Override
    protected void onDestroy() {
        // Stopping the timer first writes the final duration into the history record before the
        // tunnel is stopped.
        handleProcessDuration(false);
        VPNHelper.stopVPN(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The receiver is held only while the screen is in the foreground; onResume registers it
        // again.
        VPNHelper.unregisterReceiver(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (NetworkHelper.checkNetworkAvailable(this)) {
            AdHelper.loadInterstitialAd(null, this);
        }
        // Status is queried before the receiver is registered, so the screen can catch up on
        // changes made while it was paused.
        VPNHelper.checkCurrentStatus();
        VPNHelper.registerReceiver(this);
    }

    @Override
    public void onVPNConnect(boolean autoAttempt, String message, String status, boolean isReconnect, VPNModel vpnModel) {
        VPNHelper.debugLog("onVPNConnect error: " + autoAttempt + " message: " + message + " status: " + status);

        // Shows the country of the server whose state is being reported.
        updateStatus(R.id.txt_country_name, vpnModel.getCountry());

        // An automatic attempt only shows its message; button, status text, timer and history are
        // left as they were.
        if (autoAttempt) {
            Toast.makeText(this, message, Toast.LENGTH_LONG).show();
        } else {
            // The connection state is read from VPNHelper, not taken from the status string passed
            // in.
            boolean isConnected = VPNHelper.isConnected(this);

            if (isConnected) {
                handleVPNConnected(vpnModel);
            } else {
                handleVPNNotConnected(isReconnect);
            }

            updateConnectButton(isConnected);
            updateStatus(R.id.txt_connection_status, status);
        }
    }

    @Override
    public void onVPNDenied() {
        // do nothing
    }

    @Override
    public void onVPNPrepared() {
        // Starting needs both a network and a selected server; without them a granted permission
        // does nothing.
        if (NetworkHelper.checkNetworkAvailable(this) && getSelectedVPN() != null) {
            handleVPNStart();
        }
    }

    @Override
    public void onVPNStatusChanged(double uploadSpeedKbs, double downloadSpeedKbs, String duration, String status) {

        // Null until the first connected report of a session, so early speed reports only update
        // the labels.
        if (getCacheHistoryVPNModel() != null) {
            getCacheHistoryVPNModel().updateDuration(duration);
            // The used-data figure is the sum of the upload and download speeds of this report.
            getCacheHistoryVPNModel().updateUsedKbData(uploadSpeedKbs + downloadSpeedKbs);
        }

        updateStatus(R.id.txt_download_speed, VPNHelper.convertKbDataToStringOnSecond(downloadSpeedKbs));
        updateStatus(R.id.txt_upload_speed, VPNHelper.convertKbDataToStringOnSecond(uploadSpeedKbs));
    }

    /**
     * Local servers are excluded from the first pick; if every server is local, nothing is
     * selected.
     */
    private void autoPickVPN() {
        List<VPNModel> serverList = getServerList();
        if (serverList != null && serverList.size() > 0) {
            // pick a random non-local vpn to start with
            List<VPNModel> startList = new ArrayList<>();
            for (VPNModel vpnModel : serverList) {
                if (!vpnModel.isLocalVPN()) {
                    startList.add(vpnModel);
                }
            }
            if (!startList.isEmpty()) {
                // Shuffling then taking the first element gives each non-local server an equal
                // chance.
                Collections.shuffle(startList);
                handleVPNPicked(startList.get(0));
            }
        }
    }

    /**
     * Yields "N/A" when there is no last connected state or its third field holds no dot.
     */
    private String findCurrentIpAddress() {
        return parseIpAddressFromState(VpnStatus.getLastConnectedVPNState());
    }

    /**
     * Requires a selected server. The whole list is scanned and the last server of the same
     * country whose bracketed name is not yet in the used list wins, e.g. used "[de1]" with de1,
     * de2, de3 gives de3. Only when none is found does the last local server in the list serve as
     * fallback, and only if it was not tried either. Null means every candidate was tried.
     */
    private VPNModel findNextVPN() {
        String currentCountry = getSelectedVPN().getCountry();
        VPNModel foundVPN = null;
        VPNModel localVPN = null;
        for (VPNModel vpnModel : getServerList()) {
            // save local VPN
            if (vpnModel.isLocalVPN()) {
                localVPN = vpnModel;
            }

            // find an unused VPN in the same country
            if (vpnModel.getCountry().equals(currentCountry) && !getVpnNameUsedList().contains("[" + vpnModel.getVpnName() + "]")) {
                VPNHelper.debugLog("Found next VPN " + vpnModel);
                foundVPN = vpnModel;
            }
        }

        if (foundVPN == null && localVPN != null && !getVpnNameUsedList().contains("[" + localVPN.getVpnName() + "]")) {
            VPNHelper.debugLog("Found next VPN " + localVPN);
            foundVPN = localVPN;
        }

        return foundVPN;
    }

    void openConnectedActivity() {
        if (!isConnectedActivityShowed()) {
            final Intent connectedIntent = new Intent(this, ConnectedActivity.class);

            try {
                // Waits 200 ms on the calling thread before the ad flow starts.
                Thread.sleep(200);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            // The screen is opened once, by whichever of the paths below comes first.
            final AtomicBoolean opened = new AtomicBoolean(false);

            AdHelper.loadAndShowInterstitialAd(new IAdHelper() {

                @Override
                public void onAdLoadResponse(boolean isSuccess, String message) {
                    // A successful load opens nothing here; the screen then waits for the show
                    // response.
                    if (!isSuccess) {
                        if (opened.compareAndSet(false, true)) {
                            startActivity(connectedIntent);
                        }
                        AdHelper.debugLog(message);
                    }
                }

                @Override
                public void onAdShowResponse(boolean isSuccess, String message) {
                    if (isSuccess) {
                        // After an ad was shown, the next interstitial is preloaded for later use.
                        AdHelper.loadInterstitialAd(null, HomeActivity.this);
                    } else {
                        AdHelper.debugLog(message);
                    }

                    if (opened.compareAndSet(false, true)) {
                        startActivity(connectedIntent);
                    }
                }
            }, this);

            // When no ad is ready, navigate right away; a callback that fires later then finds
            // the screen opened.
            if (!AdHelper.isAdloaded() && opened.compareAndSet(false, true)) {
                startActivity(connectedIntent);
            }

            // Set at once, even while an ad is still pending, so further connected reports in the
            // same session start no second ad.
            setConnectedActivityShowed(true);
        }
    }

    /**
     * Can be reached from both the load-failure callback and the not-loaded check; the flag lets
     * only the first call launch the screen.
     */
    void openReportActivity() {
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        if (!isReportActivityShowed()) {
            startActivity(new Intent(this, ConnectReportActivity.class));
            setReportActivityShowed(true);
        }
    }

    void openSettingActivity() {
        startActivity(new Intent(this, SettingActivity.class));
    }

    /**
     * Splits the counter into hours, minutes and seconds, e.g. 3725 gives 5 s, then 62 min giving
     * 2 min and 1 h, so "01:02:05"; hours are not wrapped and may exceed two digits.
     */
    String parseDuration() {
        int second = getSecondCounter();
        int showSecond = second % 60;
        second = second / 60;
        int showMinute = second % 60;
        second = second / 60;
        int showHour = second;

        return String.format("%02d", showHour) + ":" +
                String.format("%02d", showMinute) + ":" +
                String.format("%02d", showSecond);
    }

    String parseIpAddressFromState(String latestState) {
        if (latestState != null) {
            String[] states = latestState.split(",");
            String ipAddress = states[2];

            if (ipAddress.contains(".")) {
                return ipAddress;
            }
        }

        return "N/A";
    }

    /**
     * Recording the name after each start lets findNextVPN skip servers already tried.
     */
    void startVPN(VPNModel vpnModel) {
        VPNHelper.debugLog("startVPN : " + vpnModel.createFullName());
        VPNHelper.startVPN(this, vpnModel);
        updateVPNUsed(vpnModel.getVpnName());
    }

    private HistoryVPNModel getCacheHistoryVPNModel() {
        return cacheHistoryVPNModel;
    }

    private void setCacheHistoryVPNModel(HistoryVPNModel cacheHistoryVPNModel) {
        this.cacheHistoryVPNModel = cacheHistoryVPNModel;
    }

    private boolean isConnectedActivityShowed() {
        return connectedActivityShowed;
    }

    private void setConnectedActivityShowed(boolean connectedActivityShowed) {
        this.connectedActivityShowed = connectedActivityShowed;
    }

    private boolean isReportActivityShowed() {
        return reportActivityShowed;
    }

    private void setReportActivityShowed(boolean reportActivityShowed) {
        this.reportActivityShowed = reportActivityShowed;
    }

    private int getSecondCounter() {
        return secondCounter;
    }

    private void setSecondCounter(int secondCounter) {
        this.secondCounter = secondCounter;
    }

    /**
     * Created empty on first access, so loops and the server dialog never see null before the
     * fetch succeeds.
     */
    private List<VPNModel> getServerList() {
        if (serverList == null) {
            serverList = new ArrayList<>();
        }

        return serverList;
    }

    private void setServerList(List<VPNModel> serverList) {
        this.serverList = serverList;
    }

    private VPNModel getSelectedVPN() {
        return selectedVPN;
    }

    private void setSelectedVPN(VPNModel selectedVPN) {
        this.selectedVPN = selectedVPN;
    }

    private String getVpnNameUsedList() {
        if (vpnNameUsedList == null) {
            vpnNameUsedList = "";
        }

        return vpnNameUsedList;
    }

    private void setVpnNameUsedList(String vpnNameUsedList) {
        this.vpnNameUsedList = vpnNameUsedList;
    }

    private boolean isHandleVPNNotConnectedProcess = false;

    private Timer timer;

    /**
     * Created lazily because a cancelled Timer can take no new tasks; stopping drops it so the
     * next session gets a fresh one.
     */
    private Timer getTimer() {
        if (timer == null) {
            timer = new Timer();
        }
        return timer;
    }

    private void setTimer(Timer timer) {
        this.timer = timer;
    }

    private boolean timerStarted;

    private boolean isTimerStarted() {
        return timerStarted;
    }

    private void setTimerStarted(boolean timerStarted) {
        this.timerStarted = timerStarted;
    }

    /**
     * true starts, at most once, a fixed-rate task with no delay and a 1000 ms period on the Timer
     * thread; false cancels it, writes the final duration, resets the counter and hides the label.
     * Calls in the wrong state do nothing.
     */
    private void handleProcessDuration(boolean isConnected) {
        if (isConnected) {
            if (!isTimerStarted()) {
                getTimer().scheduleAtFixedRate(new TimerTask() {
                    @Override
                    public void run() {
                        // The captured flag is always true here, so every tick takes the counting
                        // branch.
                        handleProcessDurationUpdateUI(isConnected);
                    }
                }, 0, 1000);

                updateStatusVisibility(R.id.txt_duration, View.VISIBLE);
                setTimerStarted(true);
            }
        } else {
            if (isTimerStarted()) {
                getTimer().cancel();
                getTimer().purge();
                setTimer(null);

                handleProcessDurationUpdateUI(false);
                updateStatusVisibility(R.id.txt_duration, View.GONE);
                setTimerStarted(false);
            }
        }
    }

    /**
     * All work is posted to the UI thread, so the counter and views are touched from one thread
     * even though ticks come from the Timer thread.
     */
    private void handleProcessDurationUpdateUI(boolean isTimer) {
        runOnUiThread(() -> {
            if (isTimer) {
                // A tick that was already posted when the timer stopped finds the session ended.
                if (!isTimerStarted()) {
                    return;
                }
                secondCounter++;

                String duration = parseDuration();
                updateStatus(R.id.txt_duration, duration);
                // The history model is set while the timer runs; it is created before the timer
                // starts and cleared only after the timer is stopped.
                getCacheHistoryVPNModel().updateDuration(duration);
            } else {
                // Formats before resetting, so the history record and label keep the final time
                // rather than 00:00:00.
                String duration = parseDuration();
                getCacheHistoryVPNModel().updateDuration(duration);

                setSecondCounter(0);
                updateStatus(R.id.txt_duration, duration);
            }
        });
    }

    /**
     * Creates the history record only on the first connected report of a session, with the address
     * taken from the last connected state; later reports reuse it.
     */
    private void handleVPNConnected(VPNModel vpnModel) {
        ConnectDialog.dismissDialog();

        // A new connection lets the next disconnect show the report screen again.
        setReportActivityShowed(false);

        if (getCacheHistoryVPNModel() == null) {
            HistoryVPNModel historyVPNModel = VPNHelper.createHistory(
                    vpnModel.getCountry(),
                    findCurrentIpAddress(),
                    vpnModel.getVpnName()
            );
            setCacheHistoryVPNModel(historyVPNModel);
        }

        // Starting the timer after the history record exists keeps the tick's history update from
        // seeing null.
        handleProcessDuration(true);
        updateStatusColor(R.color.green, R.id.txt_connection_status);
        openConnectedActivity();
    }

    /**
     * With isReconnect, the disconnect is processed first, and an auth failure, connect retry or
     * reconnecting state then leads to an offer of the next server. Without it, only disconnected
     * or exiting states are processed.
     */
    private void handleVPNNotConnected(boolean isReconnect) {

        VPNHelper.debugLog("handleVPNNotConnected stopAuto:" + isReconnect);

        if (isReconnect) {
            // Acts only when VPNHelper reports disconnected; other states fall through to the
            // server search below.
            handleVPNNotConnectedProcess();

            boolean isAuthFailed = VPNHelper.isAuthFailed(this);
            boolean isConnectRetry = VPNHelper.isConnectRetry(this);
            boolean isReconnecting = VPNHelper.isReconnecting(this);

            if (isAuthFailed || isConnectRetry || isReconnecting) {
                VPNHelper.debugLog("prepare find next VPN");

                // try to find next vpn
                VPNModel nextVPNModel = findNextVPN();

                if (nextVPNModel != null) {
                    // ask the user to reconnect with the next vpn
                    DefaultDialog.showDialogReconnect(
                            this,
                            new DefaultDialog.OnClickListener() {
                                @Override
                                public void onClickPositive() {
                                    // Accepting switches the selection and starts it, and startVPN
                                    // adds the new name to the used list; declining leaves the
                                    // current selection.
                                    setSelectedVPN(nextVPNModel);
                                    updateServerInfo(getSelectedVPN());
                                    handleVPNStart();
                                }

                                @Override
                                public void onClickNegative() {
                                    // do nothing
                                }
                            },
                            nextVPNModel
                    );

                } else {
                    // no further vpn left to try
                    handleVPNNotConnectedProcess();
                }
            }
        } else {
            boolean isDisconnect = VPNHelper.isDisconnected(this);
            boolean isExiting = VPNHelper.isExiting(this);

            if (isDisconnect || isExiting) {
                // connection fail cause of disconnection state
                handleVPNNotConnectedProcess();
            }

        }

        // Every not-connected report shows the status in yellow, whichever branch ran.
        updateStatusColor(R.color.yellow, R.id.txt_connection_status);
    }

    /**
     * Everything is skipped unless VPNHelper reports disconnected, so reconnecting states keep the
     * session, timer and history running.
     */
    private void handleVPNNotConnectedProcess() {
        if (VPNHelper.isDisconnected(this)) {
            handleProcessDuration(false);

            // Without a history record no report is requested and only the connect dialog is
            // dismissed.
            boolean needReport = false;
            if (getCacheHistoryVPNModel() != null) {
                needReport = getCacheHistoryVPNModel().needReport();
            }

            VPNHelper.saveHistory(getCacheHistoryVPNModel(), this);
            setCacheHistoryVPNModel(null);
            // Clearing the flag lets the next session open the connected screen again.
            setConnectedActivityShowed(false);

            if (needReport) {
                isHandleVPNNotConnectedProcess = true;

                // Follows the same ad-then-screen order as openConnectedActivity;
                // openReportActivity's own flag stops a second launch.
                AdHelper.loadAndShowInterstitialAd(new IAdHelper() {

                    @Override
                    public void onAdLoadResponse(boolean isSuccess, String message) {
                        if (!isSuccess) {
                            openReportActivity();
                            AdHelper.debugLog(message);
                        }
                    }

                    @Override
                    public void onAdShowResponse(boolean isSuccess, String message) {
                        if (isSuccess) {
                            AdHelper.loadInterstitialAd(null, HomeActivity.this);
                        } else {
                            AdHelper.debugLog(message);
                        }

                        openReportActivity();
                    }
                }, this);

                if (!AdHelper.isAdloaded()) {
                    openReportActivity();
                }
            } else {
                ConnectDialog.dismissDialog();
            }
        }
    }

    /**
     * A null choice leaves the current selection and server info unchanged.
     */
    private void handleVPNPicked(VPNModel vpnModel) {
        if (vpnModel != null) {
            setSelectedVPN(vpnModel);
            updateServerInfo(vpnModel);
        }
    }

    /**
     * Requires a selected server, since startVPN reads its name; callers check for it or set it
     * first.
     */
    private void handleVPNStart() {
        ConnectDialog.showDialog(this, true);
        startVPN(getSelectedVPN());
    }

    private void handleVPNStop() {
        ConnectDialog.showDialog(this, false);
        VPNHelper.stopVPN(this);
    }

    /**
     * When connected, a tap stops; otherwise the tried-server record is cleared so a manual
     * attempt can again try every server.
     */
    private void handleVPNToggle() {
        boolean isConnected = VPNHelper.isConnected(this);

        if (isConnected) {
            handleVPNStop();
        } else {
            updateVPNUsed(null);
            // The activity is passed as the IVPNHelper listener; the actual start happens in
            // onVPNPrepared.
            VPNHelper.prepare(this, this);
        }
    }

    void setUp() {
        setUpAdLayout();
        setUpConnectButton();
        setUpServerButton();
        setUpSettingButton();
    }

    void setUpAdLayout() {
        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = AdHelper.createAdRequest();
        adView.loadAd(adRequest);
    }

    void setUpConnectButton() {
        ConnectButton connectButton = findViewById(R.id.btn_connect);
        connectButton.setOnClickListener(view -> handleVPNToggle());
    }

    void setUpSettingButton() {
        ImageButton settingImageButton = findViewById(R.id.btn_more);
        settingImageButton.setOnClickListener(view -> openSettingActivity());
    }

    void setUpServerButton() {
        RelativeLayout relativeLayout = findViewById(R.id.btn_change_server);
        // The server button is optional in the layout; without it the selection can only come from
        // autoPickVPN.
        if (relativeLayout != null) {
            // The list and selection are read at click time, so the dialog reflects the latest
            // fetch and choice.
            relativeLayout.setOnClickListener(view -> VPNServerDialog.showDialog(
                    this,
                    getServerList(),
                    getSelectedVPN(),
                    new VPNServerDialog.OnVPNServerChangedListener() {

                        @Override
                        public void onChanged(VPNModel vpnModel) {
                            handleVPNPicked(vpnModel);
                        }
                    })
            );
        }
    }

    void updateConnectButton(boolean isConnected) {
        ConnectButton connectButton = findViewById(R.id.btn_connect);
        if (connectButton != null) {
            connectButton.setConnectStatus(isConnected);
        }
    }

    void updateServerInfo(VPNModel vpnModel) {
        AppCompatTextView localeText = findViewById(R.id.txt_locale);
        if (localeText != null) {
            localeText.setText(vpnModel.createFullName());
        }

        AppCompatImageView flagImage = findViewById(R.id.img_country_flag);
        if (flagImage != null) {
            // Glide loads the flag image from the server's URL into the view.
            Glide.with(this).load(vpnModel.getFlagUrl()).into(flagImage);
        }
    }

    void updateStatus(int id, String status) {
        AppCompatTextView statusText = findViewById(id);
        if (statusText != null) {
            statusText.setText(status);
        }
    }

    void updateStatusColor(int color, int id) {
        AppCompatTextView statusText = findViewById(id);
        if (statusText != null) {
            statusText.setTextColor(getResources().getColor(color));
        }
    }

    /**
     * Used to show the duration label only while the timer runs.
     */
    void updateStatusVisibility(int id, int visibility) {
        AppCompatTextView statusText = findViewById(id);
        if (statusText != null) {
            statusText.setVisibility(visibility);
        }
    }

    /**
     * null resets the record; any other name is appended, so starts are kept in order and may
     * repeat.
     */
    void updateVPNUsed(String vpnName) {
        if (vpnName == null) {
            setVpnNameUsedList("");
        } else {
            // Each name is kept in brackets, so one name inside another is not taken for it.
            setVpnNameUsedList(getVpnNameUsedList() + "[" + vpnName + "]");
        }

        VPNHelper.debugLog("updateVPNUsed: " + getVpnNameUsedList());
    }

}
