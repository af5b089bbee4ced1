/*
 * Robolectric tests of the home screen: picking a random server at start, a remote configuration
 * that cannot be fetched, choosing a server in the dialog, and leaving with two back presses.
 * startHome and the text helpers are shared: SettingsTest imports text. Each test waits for
 * results that arrive after setup instead of assuming they are there at once.
 */
package com.briverix.ivpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briverix.ivpn.views.ConnectDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVpnService;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @After
    public void useSampleServers() {
        // aFailedFetchShowsItsError points the remote configuration at a missing file; clearing
        // the property after every test lets the next test load the default data again.
        System.clearProperty("remoteconfig.file");
    }

    static HomeActivity startHome() throws InterruptedException {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        // Setup can return before a server name is shown, so the helper waits until the locale
        // text is not empty.
        TestSupport.waitFor("a server", () -> text(home, R.id.txt_locale).length() > 0);
        return home;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        // Reads through the window's decor view, so it finds views anywhere in the activity's
        // window.
        return text(activity.getWindow().getDecorView(), id);
    }

    /** Opens the server dialog and returns its rows, laid out. */
    static RecyclerView openServerDialog(HomeActivity home) {
        home.findViewById(R.id.btn_change_server).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.rcv_server_list);
        // A RecyclerView creates its rows only once it is measured and laid out, so it gets a
        // fixed phone-sized area here; without this, getChildCount would be 0.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1600);
        return list;
    }

    /** The last shown dialog of the type that is still showing, or null. */
    static Dialog latestDialog(Class<? extends Dialog> type) {
        Dialog found = null;
        // Dialogs come in the order they were shown, so the last match that is still showing wins.
        // The result is null if none is showing.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(dialog) && dialog.isShowing()) {
                found = dialog;
            }
        }
        return found;
    }

    @Test
    public void homePicksARandomRemoteServer() throws InterruptedException {
        Set<String> picked = new HashSet<>();
        // Twelve separate starts: more than one distinct name shows that the pick is not fixed.
        for (int i = 0; i < 12; i++) {
            picked.add(text(startHome(), R.id.txt_locale));
        }
        // Three remote servers in the sample data; the local one is never the first pick.
        assertFalse(picked.contains("Singapore, Singapore"));
        assertTrue(picked.size() > 1);
    }

    @Test
    public void aFailedFetchShowsItsError() throws InterruptedException {
        // A remote configuration path that does not exist, so the fetch fails and its error names
        // the file.
        System.setProperty("remoteconfig.file", "target/no-such-remote-config.properties");
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        TestSupport.waitFor("the error", () -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("no-such-remote-config.properties"));
        // No server was chosen, so the locale text stays empty.
        assertEquals("", text(home, R.id.txt_locale));

        // With no server, Start after the VPN is allowed does nothing.
        ShadowVpnService.setPrepareResult(null);
        home.findViewById(R.id.btn_connect).performClick();
        // Runs all work posted to the main thread before the screen is checked.
        shadowOf(Looper.getMainLooper()).idle();
        // Both texts are unchanged and no connect dialog is open: without a server, nothing
        // started.
        assertEquals(home.getString(R.string.not_connected_status), text(home, R.id.txt_connection_status));
        assertEquals(home.getString(R.string.start_button), text(home, R.id.txt_action));
        assertNull(latestDialog(ConnectDialog.class));
    }

    @Test
    public void theServerDialogMarksTheSelectedServerAndSelectsATappedOne() throws InterruptedException {
        HomeActivity home = startHome();
        String selected = text(home, R.id.txt_locale);
        RecyclerView list = openServerDialog(home);
        // Four rows: the three remote servers and the local one.
        assertEquals(4, list.getChildCount());
        View other = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            boolean isSelected = text(row, R.id.txt_server_name).equals(selected);
            // The selection mark must be visible on exactly the row whose name matches the chosen
            // server.
            assertEquals(isSelected, row.findViewById(R.id.txt_selected).getVisibility() == View.VISIBLE);
            if (!isSelected) {
                other = row;
            }
        }
        // With four rows and only one selected, other is never null here.
        other.performClick();
        assertEquals(text(other, R.id.txt_server_name), text(home, R.id.txt_locale));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() throws InterruptedException {
        HomeActivity home = startHome();
        home.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        // 2100 ms lets the two-second window from the first press run out, so the next press
        // counts as a new first press.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        home.onBackPressed();
        assertFalse("a press after two seconds only hints again", home.isFinishing());
        // This press comes within two seconds of the previous one, so the screen finishes.
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}
