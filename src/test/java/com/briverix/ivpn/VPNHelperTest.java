/*
 * Exercises VPNHelper: the states and speeds it delivers to a registered IVPNHelper while the
 * engine connects to TestSupport servers on this machine, and its history storage, data-size texts
 * and server-list parsing. The recorder turns each state callback into one string, so a single
 * list comparison checks the order of states, the reconnect flag and which state checks held.
 * After each test the engine is stopped and the test waits until it is disconnected before
 * unregistering, so a later test receives none of an earlier connection's states.
 */
package com.briverix.ivpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.briverix.ivpn.features.helper.IVPNHelper;
import com.briverix.ivpn.features.helper.VPNHelper;
import com.briverix.ivpn.features.vpn.VPNModel;
import com.briverix.ivpn.features.vpn.history.HistoryVPNModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class VPNHelperTest {
    private final Application context = RuntimeEnvironment.getApplication();

    /** Records each delivered state as "status text, reconnect flag, the state checks true during delivery". */
    private final List<String> states = new CopyOnWriteArrayList<>();
    private final List<double[]> speeds = new CopyOnWriteArrayList<>();
    private final IVPNHelper recorder = new IVPNHelper() {
        @Override
        public void onVPNPrepared() {
        }

        @Override
        public void onVPNDenied() {
        }

        @Override
        public void onVPNConnect(boolean isSuccess, String name, String status, boolean isReconnect, VPNModel vpnModel) {
            // These checks run inside the callback, so they show the state at the moment of
            // delivery, not after later states arrive; an empty result means none held.
            String checks = (VPNHelper.isConnected(context) ? " connected" : "") + (VPNHelper.isDisconnected(context) ? " disconnected" : "")
                    + (VPNHelper.isAuthFailed(context) ? " authFailed" : "") + (VPNHelper.isConnectRetry(context) ? " connectRetry" : "")
                    + (VPNHelper.isReconnecting(context) ? " reconnecting" : "");
            states.add(status + "," + isReconnect + "," + checks.trim());
        }

        @Override
        public void onVPNStatusChanged(double upload, double download, String duration, String status) {
            // Index 0 is upload and index 1 is download; the dropped-connection test reads them in
            // that order.
            speeds.add(new double[]{upload, download});
        }
    };

    @After
    public void stop() throws InterruptedException {
        // Stop first, then wait for the disconnected state, and only then unregister, so the final
        // states of this test are delivered here and not to the next one.
        VPNHelper.stopVPN(context);
        TestSupport.waitFor("the engine to stop", () -> VPNHelper.isDisconnected(context));
        VPNHelper.unregisterReceiver(recorder);
    }

    private void connectToTokyo(String until) throws InterruptedException {
        VPNHelper.registerReceiver(recorder);
        // tokyo.ovpn points at port 11941, where a test may put a TestSupport server.
        VPNHelper.startVPN(context, new VPNModel("Japan", "", false, "tokyo.ovpn", "Tokyo", "pass", "user"));
        // States begin with their status text, so a prefix match on the recorded strings finds the
        // awaited one.
        TestSupport.waitFor(until, () -> states.stream().anyMatch(state -> state.startsWith(until)));
    }

    @Test
    public void aRefusedConnectionIsAConnectRetryThenNoProcess() throws InterruptedException {
        // No server listens on 11941 here, so the TCP connect fails and the engine reports
        // CONNECTRETRY and then NOPROCESS, seen as the reconnect "Disconnected" state followed by
        // "Not connected".
        connectToTokyo("Not connected");
        assertEquals(Arrays.asList("Connecting…,false,", "Disconnected,true,connectRetry", "Not connected,false,disconnected"), states);
    }

    @Test
    public void anAuthFailedAnswerIsReportedAsSuch() throws Exception {
        // The server's first line is AUTH_FAILED, so the engine ends with AUTH_FAILED and not
        // CONNECTRETRY, and only isAuthFailed holds on the middle state.
        try (TestSupport.VpnServer server = new TestSupport.VpnServer(11941, "AUTH_FAILED")) {
            connectToTokyo("Not connected");
            assertEquals(Arrays.asList("Connecting…,false,", "Disconnected,true,authFailed",
                    "Not connected,false,disconnected"), states);
        }
    }

    @Test
    public void aDroppedConnectionIsReconnectingAndSpeedsComeUploadFirst() throws Exception {
        try (TestSupport.VpnServer server = new TestSupport.VpnServer(11941, "OK")) {
            connectToTokyo("Connected");
            TestSupport.waitFor("two speed reports", () -> speeds.size() >= 2);
            // The first report's upload includes the credential bytes, since counting starts from
            // them. The second report's upload is 0 while its download is about 5 KB: 512 bytes
            // every 100 ms.
            double[] speed = speeds.get(1);
            assertTrue("upload " + speed[0] + " download " + speed[1], speed[0] < 0.1 && speed[1] > 1);

            // Closing the server side makes the engine's read return end of stream, which it
            // reports as RECONNECTING and then NOPROCESS.
            server.dropClients();
            TestSupport.waitFor("not connected", () -> states.get(states.size() - 1).startsWith("Not connected"));
            assertEquals("Disconnected,true,reconnecting", states.get(states.size() - 2));
        }
    }

    @Test
    public void onlySessionsWorthReportingAreKeptOldestFirst() {
        // After saving null there is no latest entry, which gives the checks below a known empty
        // start.
        VPNHelper.saveHistory(null, context);
        assertNull(VPNHelper.loadHistoryLatest(context));
        HistoryVPNModel noTime = VPNHelper.createHistory("Japan", "1.2.3.4", "no time");
        // One session has data but a zero duration and the other has a duration but no data;
        // neither is kept, as the null below shows.
        noTime.updateDuration("00:00:00");
        noTime.updateUsedKbData(10);
        HistoryVPNModel noData = VPNHelper.createHistory("Japan", "1.2.3.4", "no data");
        noData.updateDuration("00:00:05");
        VPNHelper.saveHistory(noTime, context);
        VPNHelper.saveHistory(noData, context);
        assertNull(VPNHelper.loadHistoryLatest(context));

        for (String name : new String[]{"first", "second"}) {
            HistoryVPNModel kept = VPNHelper.createHistory("Japan", "1.2.3.4", name);
            kept.updateDuration("00:00:05");
            kept.updateUsedKbData(10);
            VPNHelper.saveHistory(kept, context);
        }
        // The latest entry is the last one saved, while the list keeps saving order, so index 0 is
        // the first.
        assertEquals("second", VPNHelper.loadHistoryLatest(context).getName());
        assertEquals("first", VPNHelper.loadHistoryList(context).get(0).getName());
    }

    @Test
    public void dataTextsUseKbMbAndGb() {
        assertEquals("512.00 KB", VPNHelper.convertKbDataToString(512));
        // 1536 KB / 1024 = 1.5, shown with two decimals as "1.50 MB"; 3 * 1024 * 1024 KB divides
        // twice by 1024 to give "3.00 GB".
        assertEquals("1.50 MB", VPNHelper.convertKbDataToString(1536));
        assertEquals("3.00 GB", VPNHelper.convertKbDataToString(3 * 1024 * 1024));
        // The per-second form uses the same scaling, so 1024 KB becomes "1.00 MB/s".
        assertEquals("1.00 MB/s", VPNHelper.convertKbDataToStringOnSecond(1024));
    }

    @Test
    public void parsedServersStartWithAnEmptyConfig() {
        List<VPNModel> servers = VPNHelper.parseServerList("[{\"country\":\"Japan\",\"localVPN\":true,\"vpnName\":\"Tokyo\","
                + "\"vpnFile\":\"tokyo.ovpn\",\"vpnUsername\":\"u\",\"vpnPassword\":\"p\",\"flagUrl\":\"f\"}]");
        // Parsing fills every field from the JSON but leaves the config text empty; the JSON has
        // no config field.
        assertEquals("", servers.get(0).getConfig());
        assertTrue(servers.get(0).isLocalVPN());
        // The full name is the server name, a comma and a space, then the country.
        assertEquals("Tokyo, Japan", servers.get(0).createFullName());
    }
}
