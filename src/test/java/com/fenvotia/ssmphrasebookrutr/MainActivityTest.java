/*
 * Robolectric tests of the start screen. Each test starts MainActivity through Screens.startMain,
 * which waits until BackgroundLoader has filled the category list. The tests then drive the
 * drawer, the category list, navigation that goes through the ad, and the rate prompt. The
 * rate-prompt tests seed the launch counter and the first-launch time in "PhrasebookRuEnapp"
 * before starting, then read the same file to see what the activity wrote. Started screens are
 * checked through the intents the shadow records; ActivityItem is the only one actually started,
 * from its recorded intent.
 */
package com.fenvotia.ssmphrasebookrutr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.view.Gravity;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.drawerlayout.widget.DrawerLayout;
import org.robolectric.RuntimeEnvironment;

import app.view.DatabaseHelper;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * 86,400,000 milliseconds; launches multiplies it by a day count to set the first-launch time
     * back.
     */
    public static final long DAY = 24L * 60 * 60 * 1000;

    @Test
    public void firstStartCopiesTheDatabaseAndListsTheCategories() throws Exception {
        MainActivity activity = Screens.startMain();

        assertTrue(new File(DatabaseHelper.dbPath + "dbssmtur").exists());
        ListAdapter categories = activity.categoryList.getAdapter();
        assertEquals(3, categories.getCount());
        // Each row is "cat_id###name" with the name already decoded, in the order p1 returns them.
        assertEquals("1###Приветствие", categories.getItem(0));
        assertEquals("3###Покупки", categories.getItem(2));
    }

    @Test
    public void backClosesAnOpenDrawerBeforeLeaving() throws Exception {
        MainActivity activity = Screens.startMain();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // The drawer is opened without animation so it is fully open at once.
        drawer.openDrawer(Gravity.START, false);

        activity.onBackPressed();
        // Closing animates, so the loop advances the main clock 20 ms at a time, up to 50 times
        // (one second). computeScroll is called by hand because no real drawing passes run in the
        // test.
        for (int i = 0; i < 50 && drawer.isDrawerOpen(Gravity.START); i++) {
            Screens.wait(20);
            drawer.computeScroll(); // the slide-out runs while the drawer draws
        }
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        // The first back press only closed the drawer; the second, after idle, finishes the
        // activity.
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        Screens.idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void drawerItemsOpenTheirScreensThroughTheAd() throws Exception {
        MainActivity activity = Screens.startMain();
        Menu menu = ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu();
        int[] items = {R.id.nav_words, R.id.nav_test, R.id.nav_favorites, R.id.nav_search, R.id.nav_settings};
        Class<?>[] screens = {ActivityShowWords.class, ActivityTest.class, ActivityFavorites.class,
                ActivitySearch.class, ActivityTMP.class};
        // The ad is loaded during start when a network is present;
        // screensStillOpenWhenTheAdFailsToLoad covers the case without one.
        assertNotNull(activity.interstitialAd);

        for (int i = 0; i < items.length; i++) {
            // performIdentifierAction calls the navigation listener as if the item were tapped.
            // nextStarted removes each intent from the queue, so every pass reads a fresh one.
            menu.performIdentifierAction(items[i], 0);
            assertEquals(screens[i].getName(), Screens.nextStarted(activity).getComponent().getClassName());
        }
    }

    @Test
    public void tappingACategoryOpensItWithItsTitleAndPhrases() throws Exception {
        MainActivity activity = Screens.startMain();
        // Layout is needed so the list has child views for performItemClick.
        Screens.layout(activity);
        ListView list = activity.categoryList;
        // Position 1 is the second category, so cat_id "2" is expected.
        list.performItemClick(list.getChildAt(1), 1, 1);

        Intent intent = Screens.nextStarted(activity);
        assertEquals("2", intent.getStringExtra("cat_id"));
        // ActivityItem is started from the recorded intent to see what it makes of cat_id.
        ActivityItem item = Screens.start(ActivityItem.class, intent).get();
        assertEquals("В ресторане", item.getTitle());
        assertEquals(3, item.listView.getAdapter().getCount());
        // A phrase row joins the item id, a saved flag, the Russian half and the Turkish half.
        assertEquals("5###1###Меню, пожалуйста##Menü, lütfen", item.listView.getAdapter().getItem(0));
    }

    @Test
    public void screensStillOpenWhenTheAdFailsToLoad() throws Exception {
        ConnectivityManager network = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // With no active network the ad never loads and interstitialAd stays null.
        shadowOf(network).setActiveNetworkInfo(null);
        MainActivity activity = Screens.startMain();
        assertNull(activity.interstitialAd);

        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_favorites, 0);
        assertEquals(ActivityFavorites.class.getName(), Screens.nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void anAdThatFailsToShowIsDroppedAndTheChosenScreenOpens() throws Exception {
        MainActivity activity = Screens.startMain();
        Menu menu = ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu();
        // The ad is kept here, used once by nav_words, and that intent is popped. The same,
        // already used ad is then put back so that the next attempt to show it fails.
        j2.a_2 shown = activity.interstitialAd;
        menu.performIdentifierAction(R.id.nav_words, 0);
        Screens.nextStarted(activity);
        activity.interstitialAd = shown;

        menu.performIdentifierAction(R.id.nav_search, 0);
        // The ad that failed is cleared, and the chosen screen still opens.
        assertNull(activity.interstitialAd);
        assertEquals(ActivitySearch.class.getName(), Screens.nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void ratePromptComesOnTheFifteenthStartThreeDaysAfterTheFirst() throws Exception {
        // 13 starts are seeded, so this start is the 14th: too few for the prompt.
        SharedPreferences prefs = launches(13, 4);
        Screens.startMain();
        assertNull("14th start", ShadowDialog.getLatestDialog());
        // With 20 starts seeded the count is enough, but the first start is only 2 days back.
        launches(20, 2);
        Screens.startMain();
        assertNull("two days after the first start", ShadowDialog.getLatestDialog());
        // 14 starts seeded and 4 days back makes this the 15th start with both conditions met.
        launches(14, 4);
        MainActivity activity = Screens.startMain();

        ViewGroup buttons = rateDialog();
        // Child 2 sets dontshowagain, opens the store page and dismisses the dialog.
        buttons.getChildAt(2).performClick();
        assertTrue(prefs.getBoolean("dontshowagain", false));
        Intent store = Screens.nextStarted(activity);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.fenvotia.ssmphrasebookrutr", store.getDataString());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Once dontshowagain is set, a start no longer adds to the counter, so it stays at 15.
        Screens.startMain();
        assertEquals(15, prefs.getLong("launch_count", 0));
    }

    @Test
    public void laterCountsAgainAndNeverStopsThePrompt() throws Exception {
        SharedPreferences prefs = launches(14, 4);
        Screens.startMain();
        // Child 3 resets the counter to 0 and the first-launch time to now (within the last day),
        // leaving dontshowagain false.
        rateDialog().getChildAt(3).performClick();
        assertEquals(0, prefs.getLong("launch_count", -1));
        assertTrue(prefs.getLong("date_firstlaunch", 0) > System.currentTimeMillis() - DAY);
        assertFalse(prefs.getBoolean("dontshowagain", false));

        // The seed is repeated so the prompt shows again; child 4 then sets dontshowagain.
        launches(14, 4);
        Screens.startMain();
        rateDialog().getChildAt(4).performClick();
        assertTrue(prefs.getBoolean("dontshowagain", false));
    }

    /**
     * commit writes synchronously, so the MainActivity built next reads these values. daysAgo *
     * DAY is computed as a long.
     */
    public static SharedPreferences launches(long count, int daysAgo) {
        SharedPreferences prefs = RuntimeEnvironment.getApplication()
                .getSharedPreferences("PhrasebookRuEnapp", Context.MODE_PRIVATE);
        prefs.edit().putLong("launch_count", count)
                .putLong("date_firstlaunch", System.currentTimeMillis() - daysAgo * DAY).commit();
        return prefs;
    }

    public static ViewGroup rateDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The first child of the content view is the dialog's own layout; the tests press its
        // children 2, 3 and 4.
        return (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
    }
}
