/*
 * Robolectric tests for the home screen that drive AuthorsList through real clicks and search
 * queries and check what it shows or starts: the header and three-poet list, the banner, the
 * interstitial and an app_open analytics log, name search, opening a poet's PoemList, the tool
 * buttons, the settings popup and the remove-ads store link. Each test builds a fresh activity
 * with start(). The store-link tests first expect a market: URI, then call onlyABrowserInstalled
 * so that only an http browser resolves, and expect the Play web URL instead.
 */
package com.ralvolin.apw.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SearchView;
import android.widget.TextView;

import com.ralvolin.apw.R;
import com.ralvolin.apw.model.PoemDetails;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AuthorsListTest {

    /**
     * setup() creates, starts and resumes the activity, so its list, ads and analytics work has
     * already run when a test reads the views.
     */
    private AuthorsList start() {
        return Robolectric.buildActivity(AuthorsList.class).setup().get();
    }

    /**
     * row is a laid-out child index, not an adapter position, so it works only for rows currently
     * on screen.
     */
    private static String rowName(ListView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.PoemNameTextView)).getText().toString();
    }

    @Test
    public void startShowsHeaderPoetsPicturesAdsAndAnalytics() throws Exception {
        AuthorsList activity = start();
        TextView header = activity.findViewById(R.id.header_HeadText);
        assertEquals("List of Shayers", header.getText().toString());
        // Checks only that some custom typeface was applied, not which one.
        assertNotEquals(Typeface.DEFAULT, header.getTypeface());

        ListView list = activity.findViewById(R.id.AuthorslistView);
        // getChildCount counts laid-out rows; it equals the poet count here only because all three
        // rows fit on screen.
        assertEquals(3, list.getChildCount());
        assertEquals("Noor Haidari", rowName(list, 1));
        assertEquals("Delhi, 1911 - 1979",
                ((TextView) list.getChildAt(1).findViewById(R.id.PoemHomeTextView)).getText().toString());
        ImageView picture = list.getChildAt(1).findViewById(R.id.PoemIconimageView);
        // The picture arrives asynchronously, so the loop idles the main looper and sleeps up to
        // 200 times at 25 ms (about 5 s) until a drawable appears; the assertion after it turns a
        // timeout into a failure.
        for (int i = 0; i < 200 && picture.getDrawable() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertNotNull(picture.getDrawable());

        assertEquals("Ad banner", ((TextView) activity.findViewById(R.id.ad_include)).getText().toString());
        // The interstitial is shown from onAdLoaded, so after setup the test expects it as the
        // latest dialog and already showing; the null check keeps a missing dialog from throwing.
        Dialog interstitial = ShadowDialog.getLatestDialog();
        assertTrue(interstitial != null && interstitial.isShowing());
        // The first FirebaseAnalytics line must be the app_open event naming HomeScreen; passing
        // the message to assertTrue prints it on failure.
        String event = ShadowLog.getLogsForTag("FirebaseAnalytics").get(0).msg;
        assertTrue(event, event.startsWith("event app_open") && event.contains("item_name=HomeScreen"));
    }

    @Test
    public void searchFiltersByFirstOrLastNameIgnoringCase() {
        AuthorsList activity = start();
        SearchView search = activity.findViewById(R.id.AuthorsSearchView);
        ListView list = activity.findViewById(R.id.AuthorslistView);

        // Filtering happens even without submit, so the adapter count is read at once; "MEHR"
        // matches the last name Mehrban despite case.
        search.setQuery("MEHR", false);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Tara", ((PoemDetails) list.getAdapter().getItem(0)).getFirstName());
        search.setQuery("noor", true);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Haidari", ((PoemDetails) list.getAdapter().getItem(0)).getLastName());
        // An empty query brings back all three poets.
        search.setQuery("", false);
        assertEquals(3, list.getAdapter().getCount());
    }

    @Test
    public void tappingThePoetLeftAfterASearchOpensThatPoetsPoems() {
        AuthorsList activity = start();
        SearchView search = activity.findViewById(R.id.AuthorsSearchView);
        ListView list = activity.findViewById(R.id.AuthorslistView);
        // After filtering only Tara Mehrban remains, at child 0; idling lets the list lay out
        // again before the click.
        search.setQuery("tara", false);
        shadowOf(Looper.getMainLooper()).idle();
        list.getChildAt(0).performClick();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PoemList.class.getName(), intent.getComponent().getClassName());
        assertEquals("Tara Mehrban", intent.getStringExtra("key"));
        // position is 2, Tara's index in the full list, not 0, her row in the filtered list.
        assertEquals(2, intent.getIntExtra("position", -1));

        // Builds PoemList from the very intent AuthorsList started, so the extras are checked end
        // to end.
        PoemList poems = Robolectric.buildActivity(PoemList.class, intent).setup().get();
        assertEquals("Tara Mehrban", ((TextView) poems.findViewById(R.id.header_HeadText)).getText().toString());
        ListView poemList = poems.findViewById(R.id.PoemlistView);
        assertEquals(2, poemList.getChildCount());
        assertEquals("River Song", rowName(poemList, 0));
        assertEquals("Ink", rowName(poemList, 1));
    }

    @Test
    public void headerAndToolButtonsOpenTheirScreens() {
        AuthorsList activity = start();
        activity.findViewById(R.id.ReadAllPoemImgBtn).performClick();
        assertEquals(ReadAllPoem.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.header_favImgBtn).performClick();
        assertEquals(FavList.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.PlayAllPoemImgBtn).performClick();
        assertEquals("This feature will available in updated version..", ShadowToast.getTextOfLatestToast());
    }

    /** No store app: only a browser handles ACTION_VIEW, for http pages. */
    private static void onlyABrowserInstalled() {
        // checkActivities(true) makes startActivity fail for intents that no registered activity
        // handles, so a market: URI stops resolving from here on.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // An invented browser with an ACTION_VIEW and DEFAULT filter for the http scheme only, so
        // Play web URLs resolve while market: ones do not.
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Main");
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        ShadowPackageManager packageManager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packageManager.addActivityIfNotPresent(browser);
        packageManager.addIntentFilterForActivity(browser, web);
    }

    /**
     * Each call clicks the settings button again and returns the newest popup, failing at once if
     * it is not showing.
     */
    private static PopupWindow openSettings(AuthorsList activity) {
        activity.findViewById(R.id.header_settingImgBtn).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup;
    }

    @Test
    public void settingsPopupSharesRatesAndCloses() {
        AuthorsList activity = start();
        PopupWindow popup = openSettings(activity);
        popup.getContentView().findViewById(R.id.popupShareAppContainer).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // Choosing share also dismisses the popup.
        assertFalse(popup.isShowing());

        openSettings(activity).getContentView().findViewById(R.id.popupRateAppContainer).performClick();
        // Before onlyABrowserInstalled no handler is checked, so the market: intent is recorded as
        // started.
        assertEquals("market://details?id=com.ralvolin.apw",
                shadowOf(activity).getNextStartedActivity().getData().toString());

        onlyABrowserInstalled();
        openSettings(activity).getContentView().findViewById(R.id.popupRateAppContainer).performClick();
        assertEquals("http://play.google.com/store/apps/details?id=com.ralvolin.apw",
                shadowOf(activity).getNextStartedActivity().getData().toString());

        // The popup is reopened before each action because a chosen action may close it.
        popup = openSettings(activity);
        popup.getContentView().findViewById(R.id.popupCloseImgBtn).performClick();
        assertFalse(popup.isShowing());
    }

    @Test
    public void removeAdsOpensThePaidPackagesStorePageAndLogsIt() {
        AuthorsList activity = start();
        activity.findViewById(R.id.removeBtn).performClick();
        assertEquals("market://details?id=com.shayarifrombestshayerspaid.fami",
                shadowOf(activity).getNextStartedActivity().getData().toString());
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("FirebaseAnalytics");
        // Matches any FirebaseAnalytics line, since app_open was already logged at startup and
        // comes first.
        assertTrue(logs.stream().anyMatch(log -> log.msg.startsWith("event add_payment_info")));

        onlyABrowserInstalled();
        // With only the http browser registered, the same button now lands on the web page for
        // that package.
        activity.findViewById(R.id.removeBtn).performClick();
        assertEquals("http://play.google.com/store/apps/details?id=com.shayarifrombestshayerspaid.fami",
                shadowOf(activity).getNextStartedActivity().getData().toString());
    }
}
