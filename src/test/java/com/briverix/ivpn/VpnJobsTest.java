/*
 * Drives HomeActivity through its views under Robolectric. HomeTest's helpers start Home, open the
 * server dialog and read texts, and TestSupport servers play the remote ends. A test picks a
 * server, taps connect, lets the main looper run until VPNHelper reports a state, then checks
 * Home's views, the screens Home starts and the saved history. Each test clears the remote-config
 * path override and, if Home was started, stops the engine and waits for disconnection, so the
 * next test starts with no engine running.
 */
package com.briverix.ivpn;

import static com.briverix.ivpn.HomeTest.latestDialog;
import static com.briverix.ivpn.HomeTest.openServerDialog;
import static com.briverix.ivpn.HomeTest.startHome;
import static com.briverix.ivpn.HomeTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.briverix.ivpn.connected.ConnectReportActivity;
import com.briverix.ivpn.connected.ConnectedActivity;
import com.briverix.ivpn.features.helper.VPNHelper;
import com.briverix.ivpn.views.ConnectDialog;
import com.briverix.ivpn.views.DefaultDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVpnService;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Connect, live status, disconnect and failover on Home, against VPN servers on this machine at the
 * sample configs' ports (Tokyo 11941, Osaka 11942, Berlin 11943, Singapore 11944).
 */
@RunWith(RobolectricTestRunner.class)
public class VpnJobsTest {
    /**
     * Set only when a test starts Home; it stays null if a test fails earlier, and teardown then
     * skips stopping the engine.
     */
    private HomeActivity home;

    @Before
    public void grantVpnPermission() {
        // With a null prepare result, VpnService.prepare reports the permission as already
        // granted, so Home starts no consent screen before connecting.
        ShadowVpnService.setPrepareResult(null);
    }

    @After
    public void stopVpn() throws InterruptedException {
        // Later tests must fetch the default remote config again, not a file that an earlier test
        // pointed to.
        System.clearProperty("remoteconfig.file");
        if (home != null) {
            VPNHelper.stopVPN(home);
            TestSupport.waitFor("the engine to stop", () -> VPNHelper.isDisconnected(home));
        }
    }

    /** Starts Home, picks the server in the server dialog and taps Connect. */
    private void connectTo(String serverName) throws InterruptedException {
        home = startHome();
        select(serverName);
        home.findViewById(R.id.btn_connect).performClick();
    }

    /** Waits for the reconnect dialog to offer the server and answers Yes. */
    private void acceptOffer(String serverFullName) throws InterruptedException {
        TestSupport.waitFor("the offer of " + serverFullName, () -> latestDialog(DefaultDialog.class) != null);
        Dialog offer = latestDialog(DefaultDialog.class);
        // Home starts the connected screen only after a successful connect, so nothing started yet
        // means the failed server never connected.
        assertNull("the failed server was never connected", shadowOf(home).peekNextStartedActivity());
        assertTrue(text(offer.getWindow().getDecorView(), R.id.description_text_base_dialog).endsWith(serverFullName + "?"));
        offer.findViewById(R.id.positive_button_base_dialog).performClick();
    }

    private void select(String serverName) {
        RecyclerView list = openServerDialog(home);
        // Rows are matched by prefix, because the displayed name carries more text after the
        // server name; the assertion below shows that the click selected it.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text(list.getChildAt(i), R.id.txt_server_name).startsWith(serverName)) {
                list.getChildAt(i).performClick();
            }
        }
        assertTrue(text(home, R.id.txt_locale).startsWith(serverName));
    }

    @Test
    public void connectShowsTheSessionAndStopReportsIt() throws Exception {
        try (TestSupport.VpnServer tokyo = new TestSupport.VpnServer(11941, "OK")) {
            connectTo("Tokyo");
            // The connecting dialog is up right after the tap, before the engine reports any
            // state.
            assertEquals(home.getString(R.string.connecting), text(latestDialog(ConnectDialog.class).getWindow().getDecorView(), R.id.txt_status));

            TestSupport.waitFor("connected", () -> VPNHelper.isConnected(home));
            TextView status = home.findViewById(R.id.txt_connection_status);
            assertEquals(home.getString(R.string.connected_status), status.getText().toString());
            assertEquals(ContextCompat.getColor(home, R.color.green), status.getCurrentTextColor());
            assertEquals(home.getString(R.string.stop_button), text(home, R.id.txt_action));
            assertEquals(View.VISIBLE, home.findViewById(R.id.txt_duration).getVisibility());
            // Reaching the connected state dismisses the connecting dialog.
            assertEquals(null, latestDialog(ConnectDialog.class));
            // The server saw the username "demo" and the password "demo-pass", in the order the
            // engine sends them.
            assertEquals("demo/demo-pass", tokyo.credentials.get(0));

            Intent connectedScreen = shadowOf(home).getNextStartedActivity();
            assertEquals(ConnectedActivity.class.getName(), connectedScreen.getComponent().getClassName());
            // The started intent is replayed into a real ConnectedActivity to check that its OK
            // button closes it.
            ConnectedActivity connected = Robolectric.buildActivity(ConnectedActivity.class, connectedScreen).setup().get();
            connected.findViewById(R.id.btn_ok).performClick();
            assertTrue(connected.isFinishing());

            // The server sends 5 KB a second.
            TestSupport.waitFor("the download speed", () -> text(home, R.id.txt_download_speed).matches("[1-9][0-9.]* KB/s"));
            TestSupport.waitFor("the duration", () -> !text(home, R.id.txt_duration).equals("00:00:00")
                    && !text(home, R.id.txt_duration).isEmpty());

            // While connected the same button stops the connection.
            home.findViewById(R.id.btn_connect).performClick();
            // A duration tick queues behind the stop before the stop is handled.
            Thread.sleep(1100);
            // The report screen is Home's next started activity once the stop has been handled.
            TestSupport.waitFor("the report", () -> shadowOf(home).peekNextStartedActivity() != null);
            assertEquals(home.getString(R.string.start_button), text(home, R.id.txt_action));
            assertEquals(home.getString(R.string.not_connected_status), text(home, R.id.txt_connection_status));

            Intent reportScreen = shadowOf(home).getNextStartedActivity();
            assertEquals(ConnectReportActivity.class.getName(), reportScreen.getComponent().getClassName());
            ConnectReportActivity report = Robolectric.buildActivity(ConnectReportActivity.class, reportScreen).setup().get();
            assertEquals("Japan", text(report, R.id.txt_country_name));
            assertEquals("Tokyo", text(report, R.id.txt_location));
            // The server listens on the loopback address, and the engine reports that address when
            // connected.
            assertEquals("127.0.0.1", text(report, R.id.txt_ip_address));
            assertTrue(text(report, R.id.txt_time).matches("\\d\\d:\\d\\d:\\d\\d"));
            assertNotEquals("00:00:00", text(report, R.id.txt_time));
            assertTrue(text(report, R.id.txt_data).matches("\\d+\\.\\d\\d KB"));
            // Stopping saved exactly one history entry for this session, which had both duration
            // and data.
            assertEquals(1, VPNHelper.loadHistoryList(home).size());

            // A new Home whose fetch fails still gets the last state, with no server selected.
            System.setProperty("remoteconfig.file", "target/no-such-remote-config.properties");
            // Pointing the remote config at a missing file makes the fetch fail, and Home shows
            // the failure, which names that path, in a toast.
            HomeActivity next = Robolectric.setupActivity(HomeActivity.class);
            TestSupport.waitFor("the error", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("no-such-remote-config"));
            assertEquals(home.getString(R.string.not_connected_status), text(next, R.id.txt_connection_status));
        }
    }

    @Test
    public void aFailedServerOffersTheNextOneInItsCountryThenTheLocalOne() throws Exception {
        // Tokyo refuses connections, Osaka refuses the login; the local Singapore server accepts it.
        try (TestSupport.VpnServer osaka = new TestSupport.VpnServer(11942, "AUTH_FAILED");
             TestSupport.VpnServer singapore = new TestSupport.VpnServer(11944, "OK")) {
            // No server listens on Tokyo's port, so the first connect is refused.
            connectTo("Tokyo");

            acceptOffer("Osaka, Japan");
            // Accepting the offer selects Osaka on Home before it is tried.
            assertTrue(text(home, R.id.txt_locale).startsWith("Osaka"));
            // Osaka answers AUTH_FAILED, so the next offer is the local server, Singapore.
            acceptOffer("Singapore, Singapore");

            TestSupport.waitFor("connected", () -> VPNHelper.isConnected(home));
            // Singapore got exactly one login, so no connection was retried there.
            assertEquals(1, singapore.credentials.size());
            assertEquals(home.getString(R.string.stop_button), text(home, R.id.txt_action));
        }
    }

    @Test
    public void aServerWhoseConfigCannotBeReadShowsAnError() throws Exception {
        File config = new File("target/missing-config-remote.properties");
        // A one-server remote config whose vpnFile, missing.ovpn, cannot be read.
        Files.write(config.toPath(), ("data=[{\"country\":\"Japan\",\"flagUrl\":\"\",\"localVPN\":false,\"vpnFile\":\"missing.ovpn\","
                + "\"vpnName\":\"Nowhere\",\"vpnUsername\":\"u\",\"vpnPassword\":\"p\"}]").getBytes(StandardCharsets.UTF_8));
        System.setProperty("remoteconfig.file", config.getPath());
        home = startHome();
        // Connect is tapped with no server picked from the dialog.
        home.findViewById(R.id.btn_connect).performClick();
        // The error toast names the unreadable file; no connecting dialog opens, and the button
        // still offers Start.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("missing.ovpn"));
        assertEquals(null, latestDialog(ConnectDialog.class));
        assertEquals(home.getString(R.string.start_button), text(home, R.id.txt_action));
    }
}
