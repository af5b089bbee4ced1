/*
 * Robolectric tests of the screens opened from Settings: the history list and clearing it,
 * choosing a language and its layout direction, the rating flows that open the store, and the
 * version row. Each screen is built from the intent that the Settings row actually started, so the
 * test also checks where each row leads. History goes through VPNHelper's stored list, and
 * languages go through PreferenceUtils.
 */
package com.briverix.ivpn;

import static com.briverix.ivpn.HomeTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.briverix.ivpn.connected.ConnectReportActivity;
import com.briverix.ivpn.features.helper.VPNHelper;
import com.briverix.ivpn.features.vpn.history.HistoryVPNModel;
import com.briverix.ivpn.history.HistoryActivity;
import com.briverix.ivpn.settings.ChangeLanguageActivity;
import com.briverix.ivpn.settings.PreferenceUtils;
import com.briverix.ivpn.settings.SettingActivity;
import com.willy.ratingbar.ScaleRatingBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private static void layOut(View view) {
        // A RecyclerView creates its rows only after measure and layout, so lists are given a
        // fixed phone-sized area before their children are read.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1600);
    }

    private static Intent openedFrom(Activity activity, int rowId) {
        activity.findViewById(rowId).performClick();
        // Returns the intent the click started, or null if it started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static HistoryVPNModel session(String name) {
        HistoryVPNModel model = VPNHelper.createHistory("Japan", "127.0.0.1", name);
        model.updateDuration("00:01:00");
        // 2048 KB is the value convertKbDataToString turns into 2048 / 1024 = "2.00 MB", as
        // checked below.
        model.updateUsedKbData(2048);
        return model;
    }

    @Test
    public void historyListsSessionsNewestFirstAndClearEmptiesIt() {
        SettingActivity settings = Robolectric.setupActivity(SettingActivity.class);
        VPNHelper.saveHistory(session("Tokyo"), settings);
        // Osaka is saved last, so it sits last in the stored list.
        VPNHelper.saveHistory(session("Osaka"), settings);

        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class, openedFrom(settings, R.id.btn_history)).setup().get();
        RecyclerView list = history.findViewById(R.id.rv_history);
        layOut(list);
        assertEquals(2, list.getChildCount());
        // The screen shows the list in reverse of the stored order, so Osaka, saved last, comes
        // first.
        assertEquals("Osaka", text(list.getChildAt(0), R.id.txt_city_name));
        assertEquals("Tokyo", text(list.getChildAt(1), R.id.txt_city_name));
        assertEquals("2.00 MB", text(list.getChildAt(0), R.id.txt_data_usage));

        history.findViewById(R.id.btn_clear_history).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(history.getString(R.string.clear_history_title), text(confirm.getWindow().getDecorView(), R.id.title_text_base_dialog));
        // Clearing happens only after the confirm dialog's positive button.
        confirm.findViewById(R.id.positive_button_base_dialog).performClick();
        // After clearing, the list is hidden, the empty view shown, the clear button hidden, and
        // the stored list empty.
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(View.VISIBLE, history.findViewById(R.id.empty_list_view).getVisibility());
        assertEquals(View.GONE, history.findViewById(R.id.btn_clear_history).getVisibility());
        assertEquals(0, VPNHelper.loadHistoryList(history).size());
    }

    @Test
    public void aChosenLanguageIsSavedAndAppliedToTheNextScreen() {
        SettingActivity settings = Robolectric.setupActivity(SettingActivity.class);
        ChangeLanguageActivity languages = Robolectric.buildActivity(ChangeLanguageActivity.class, openedFrom(settings, R.id.btn_change_language)).setup().get();
        RecyclerView list = languages.findViewById(R.id.rc_language);
        layOut(list);
        assertEquals("English", text(list.getChildAt(0), R.id.txt_language));
        assertEquals("French", text(list.getChildAt(1), R.id.txt_language));

        // The second row is French; clicking it saves "fr" at once.
        list.getChildAt(1).performClick();
        assertEquals("fr", PreferenceUtils.getLanguageCode(languages));
        // Laid out again, so the rows are rebound after the language change.
        layOut(list);
        // The language names now appear in French.
        assertEquals("français", text(list.getChildAt(1), R.id.txt_language));
        assertEquals("allemand", text(list.getChildAt(2), R.id.txt_language));

        SettingActivity next = Robolectric.setupActivity(SettingActivity.class);
        // A screen created after the choice starts in the saved language, through
        // BaseActivity.attachBaseContext.
        assertEquals("fr", next.getResources().getConfiguration().getLocales().get(0).getLanguage());
        // Each screen takes the saved language when it is created.
        PreferenceUtils.setLanguageCode(next, "de");
        HistoryActivity later = Robolectric.setupActivity(HistoryActivity.class);
        assertEquals("de", later.getResources().getConfiguration().getLocales().get(0).getLanguage());

        // A right-to-left language lays out this screen and the next right to left; English turns it back.
        layOut(list);
        // The fifth row is a right-to-left language; both the current screen and one created
        // afterwards must lay out right to left.
        list.getChildAt(4).performClick();
        assertEquals(View.LAYOUT_DIRECTION_RTL, languages.getWindow().getDecorView().getLayoutDirection());
        assertEquals(View.LAYOUT_DIRECTION_RTL, Robolectric.setupActivity(SettingActivity.class).getWindow().getDecorView().getLayoutDirection());
        layOut(list);
        // English, the first row, turns the layout back to left to right on both screens.
        list.getChildAt(0).performClick();
        assertEquals(View.LAYOUT_DIRECTION_LTR, languages.getWindow().getDecorView().getLayoutDirection());
        assertEquals(View.LAYOUT_DIRECTION_LTR, Robolectric.setupActivity(SettingActivity.class).getWindow().getDecorView().getLayoutDirection());
    }

    @Test
    public void rateUsWithFourOrMoreStarsOpensTheStorePage() {
        // Three stars must open nothing; four opens the store app's details page for this package.
        for (int stars = 3; stars <= 4; stars++) {
            SettingActivity settings = Robolectric.setupActivity(SettingActivity.class);
            settings.findViewById(R.id.btn_rate_us).performClick();
            Dialog rating = ShadowDialog.getLatestDialog();
            ((ScaleRatingBar) rating.findViewById(R.id.rating_bar)).setRating(stars);
            rating.findViewById(R.id.btn_yes).performClick();
            Intent store = shadowOf(settings).getNextStartedActivity();
            if (stars < 4) {
                assertNull(store);
            } else {
                // The store app's link comes from UtilityHelper.rateApp, which takes the package
                // name from the running app.
                assertEquals("market://details?id=com.briverix.ivpn", store.getDataString());
            }
        }
    }

    @Test
    public void theReportsStarsOpenTheStorePageFromFour() {
        // Saves one session before the report screen is created.
        VPNHelper.saveHistory(session("Tokyo"), Robolectric.setupActivity(SettingActivity.class));
        ConnectReportActivity report = Robolectric.setupActivity(ConnectReportActivity.class);
        ScaleRatingBar stars = report.findViewById(R.id.rating_bar);
        // Three stars open nothing, and five open the store page; setRating alone triggers it,
        // with no confirm button.
        stars.setRating(3);
        assertNull(shadowOf(report).getNextStartedActivity());
        stars.setRating(5);
        assertEquals("market://details?id=com.briverix.ivpn", shadowOf(report).getNextStartedActivity().getDataString());
    }

    @Test
    public void settingsShowsTheVersion() {
        SettingActivity settings = Robolectric.setupActivity(SettingActivity.class);
        // The version text appears as the trailing text of the version row.
        assertEquals("1.0", text(settings.findViewById(R.id.btn_version), R.id.txt_trailing_text));
    }
}
