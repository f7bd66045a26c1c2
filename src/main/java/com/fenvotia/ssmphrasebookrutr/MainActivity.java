/*
 * Hosts the main screen: it applies the saved color theme and optional night mode, sets up the
 * toolbar, navigation drawer and category list, and may show a rating prompt after enough
 * launches. Each route to another screen, a category tap or a drawer item, first stores a
 * destination code in pendingScreen and then calls showAdThenOpen. If an interstitial is loaded,
 * it is shown, and InterstitialAdListener calls openScreen once it is dismissed or fails to show.
 * Otherwise openScreen runs at once and a new ad load starts. openScreen maps codes 0 to 5 to
 * activities.
 */
package com.fenvotia.ssmphrasebookrutr;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import app.BackgroundLoader;
import app.view.DismissLaterClickListener;
import app.view.DontShowAgainClickListener;
import app.view.LoggingCallback;
import app.view.PrefManager;
import app.view.RateDialogClickListener;
import app.view.SpeechHelper;

import b2.d_2;
import b2.l_2;

import com.google.android.material.navigation.NavigationView;

public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    public Activity activity = this;
    public SpeechHelper startupHelper;
    public ListView categoryList;
    /**
     * Static, so it keeps its value across instances. It is set from the tapped row view's id, not
     * its list position, and openScreen reads it when building the intent for screen 0.
     */
    public static String selectedCategoryId;
    public PrefManager themePrefs;

    // ── AdMob interstitial state ─────────────────────────────────────────────
    /** Pending destination opened after the ad is dismissed (or unavailable). */
    public int pendingScreen = 0;
    /**
     * Null until a load succeeds. It is reset to null on load failure and by
     * InterstitialAdListener after the ad is dismissed or fails to show, so a non-null value means
     * an ad ready to display.
     */
    public j2.a_2 interstitialAd;

    /**
     * Starts an asynchronous load whose result arrives later in the anonymous callback, so
     * interstitialAd keeps its old value until then. Called from onCreate and after each screen
     * opened without an ad.
     */
    public void loadInterstitialAd() {
        d_2 request = new d_2(new d_2.a_2());
        j2.a_2.a(
                this,
                getString(R.string.ad_interstitial_id),
                request,
                new j2.b_2() {
                    @Override
                    public void a(b2.j_2 e) {
                        // Ad failed to load — not critical, user just won't see one
                        interstitialAd = null;
                    }
                    @Override
                    public void b(Object o) {
                        // The loaded object arrives untyped and is cast to the ad type before it
                        // is stored.
                        j2.a_2 ad = (j2.a_2) o;
                        interstitialAd = ad;
                        // Attaching the listener here routes both a later dismissal and a failure
                        // to show into openScreen(pendingScreen).
                        ad.b(new InterstitialAdListener(MainActivity.this));
                    }
                });
    }
    // ── end AdMob ────────────────────────────────────────────────────────────

    /**
     * Show the interstitial ad if it is ready, then open the pending screen.
     * If no ad is loaded (first display, load failure, or already shown),
     * open the screen immediately.
     */
    public final void showAdThenOpen() {
        if (interstitialAd != null) {
            // The screen is not opened here; InterstitialAdListener opens pendingScreen when the
            // ad is dismissed or fails to show.
            interstitialAd.d(this);
        } else {
            // The caller must set pendingScreen first; both callers assign it just before calling.
            openScreen(pendingScreen);
            loadInterstitialAd(); // pre-load the next one
        }
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // Back first closes the drawer when it is open at START; super.onBackPressed() runs only
        // when it is closed.
        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Set theme
        themePrefs = new PrefManager(this);
        // Theme index saved under ThemeShpref; a missing key gives 0. Indexes 0 to 19 map to the
        // styles below, and any other value falls to setTheme(0). Setting it before setContentView
        // lets the inflated layout pick up the style.
        int theme = themePrefs.getInt("ThemeShpref", 0);
        if (theme == 0)
            setTheme(R.style.AppTheme_MINE_NO);
        else if (theme == 1)
            setTheme(R.style.AppTheme_RED_NO);
        else if (theme == 2)
            setTheme(R.style.AppTheme_PINK_NO);
        else if (theme == 3)
            setTheme(R.style.AppTheme_PURPLE_NO);
        else if (theme == 4)
            setTheme(R.style.AppTheme_DEEPPURPLE_NO);
        else if (theme == 5)
            setTheme(R.style.AppTheme_INDIGO_NO);
        else if (theme == 6)
            setTheme(R.style.AppTheme_BLUE_NO);
        else if (theme == 7)
            setTheme(R.style.AppTheme_LIGHTBLUE_NO);
        else if (theme == 8)
            setTheme(R.style.AppTheme_CYAN_NO);
        else if (theme == 9)
            setTheme(R.style.AppTheme_TEAL_NO);
        else if (theme == 10)
            setTheme(R.style.AppTheme_GREEN_NO);
        else if (theme == 11)
            setTheme(R.style.AppTheme_LIGHTGREEN_NO);
        else if (theme == 12)
            setTheme(R.style.AppTheme_LIME_NO);
        else if (theme == 13)
            setTheme(R.style.AppTheme_YELLOW_NO);
        else if (theme == 14)
            setTheme(R.style.AppTheme_AMBER_NO);
        else if (theme == 15)
            setTheme(R.style.AppTheme_ORANGE_NO);
        else if (theme == 16)
            setTheme(R.style.AppTheme_DEEPORANGE_NO);
        else if (theme == 17)
            setTheme(R.style.AppTheme_BROWN_NO);
        else if (theme == 18)
            setTheme(R.style.AppTheme_GRAY_NO);
        else if (theme == 19)
            setTheme(R.style.AppTheme_BLUEGRAY_NO);
        else
            setTheme(0);

        setContentView(R.layout.activity_main);

        /**
         * Set dark theme
         * Default light theme
         */
        boolean isDarkTheme = themePrefs.getBoolean("IsDarkTheme", false);
        // Night mode is only ever forced on; when the flag is false the delegate's mode is left as
        // it was.
        if (isDarkTheme)
            getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_YES);

        Toolbar toolbar = findViewById(R.id.toolbar);
        getDelegate().setSupportActionBar(toolbar);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // Passing the toolbar makes the toggle place the drawer indicator button on it; the two
        // strings are the accessibility descriptions for opening and closing.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // Register the toggle as a drawer listener and sync its indicator with the drawer state
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        startupHelper = new SpeechHelper(this);

        // Start background loading
        Thread thread = new Thread(new BackgroundLoader(this));
        // BackgroundLoader runs on its own thread, so onCreate returns without waiting for it.
        thread.start();

        // Category list — open the selected category's phrase list
        categoryList = findViewById(R.id.listcategory);
        categoryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long id)
            {
                // Code 0 means the category phrase list. The id is stored before showAdThenOpen
                // because on the ad path the screen opens later, from the listener.
                pendingScreen = 0;
                selectedCategoryId = String.valueOf(view.getId());
                showAdThenOpen();
            }
        });

        l_2.a(this, LoggingCallback.INSTANCE);
        // First load, so an ad may be ready by the first tap; until it arrives, taps open screens
        // directly.
        loadInterstitialAd();

        SharedPreferences prefs = getSharedPreferences("PhrasebookRuEnapp", MODE_PRIVATE);
        // Once dontshowagain is true, launches are no longer counted and the prompt never appears.
        if (!prefs.getBoolean("dontshowagain", false)) {
            SharedPreferences.Editor editor = prefs.edit();
            long launchCount = prefs.getLong("launch_count", 0) + 1;
            editor.putLong("launch_count", launchCount);
            // Zero means no first-launch time has been stored yet, so the current time is recorded
            // once and kept on later launches.
            Long dateFirstLaunch = prefs.getLong("date_firstlaunch", 0);
            if (dateFirstLaunch == 0) {
                dateFirstLaunch = System.currentTimeMillis();
                editor.putLong("date_firstlaunch", dateFirstLaunch);
            }
            // The prompt needs both conditions: at least 15 launches, and three days
            // (1000*60*60*24*3 = 259,200,000 ms, which fits in an int) since the first launch.
            // Example: a 15th launch two days after the first shows nothing, while a 16th launch
            // four days after it shows the dialog.
            if (launchCount >= 15 && System.currentTimeMillis() >= dateFirstLaunch + (1000 * 60 * 60 * 24 * 3)) {
                Dialog rateDialog = new Dialog(this);
                // Not cancelable, so neither back nor a tap outside closes it.
                rateDialog.setCancelable(false);
                LinearLayout linearlayout = new LinearLayout(this);
                linearlayout.setOrientation(LinearLayout.VERTICAL);
                linearlayout.setGravity(Gravity.RIGHT);

                TextView Title = new TextView(this);
                Title.setTextAppearance(this, R.style.Text_Title);
                Title.setText(R.string.rate_dialog_title);
                Title.setGravity(Gravity.LEFT);
                TextView Body = new TextView(this);
                Body.setTextAppearance(this, R.style.Text_Body1);
                Body.setText(R.string.rate_dialog_message);
                Body.setGravity(Gravity.LEFT);
                Body.setTextSize(16);
                Title.setPadding(20, 20, 0, 20);
                Body.setPadding(20, 0, 20, 10);
                linearlayout.setPadding(10, 10, 10, 10);
                linearlayout.addView(Title);
                linearlayout.addView(Body);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // All three buttons share this one params object, so each gets full width with
                // small margins.
                layoutParams.setMargins(2, 5, 2, 5);

                Button rate = new Button(new ContextThemeWrapper(this, R.style.Buton_Borderless_Colored), null, R.style.Buton_Borderless_Colored);
                rate.setText(R.string.rate_dialog_ok);
                rate.setLayoutParams(layoutParams);
                // Each button listener receives the same editor and dialog; this editor is the one
                // applied below.
                rate.setOnClickListener(new RateDialogClickListener(editor, this, rateDialog));
                linearlayout.addView(rate);

                Button later = new Button(new ContextThemeWrapper(this, R.style.Buton_Borderless_Colored), null, R.style.Buton_Borderless_Colored);
                later.setText(R.string.rate_dialog_cancel);
                later.setLayoutParams(layoutParams);
                later.setOnClickListener(new DismissLaterClickListener(editor, rateDialog));
                linearlayout.addView(later);

                Button dontShowAgain = new Button(new ContextThemeWrapper(this, R.style.Buton_Borderless_Colored), null, R.style.Buton_Borderless_Colored);
                dontShowAgain.setText(R.string.rate_dialog_no);
                dontShowAgain.setLayoutParams(layoutParams);
                dontShowAgain.setOnClickListener(new DontShowAgainClickListener(editor, rateDialog));
                linearlayout.addView(dontShowAgain);
                rateDialog.setContentView(linearlayout);
                rateDialog.show();
            }
            // Runs whether or not the dialog is shown. show() does not block, so the launch count
            // and first-launch time are committed right after the dialog appears.
            editor.apply();
        }
    }

    /** Drawer items open screens 1 to 5 through the ad, like a category tap opens screen 0. */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // An id not in this list leaves pendingScreen at its previous value.
        int id = item.getItemId();
        if (id == R.id.nav_words)
            pendingScreen = 1;
        else if (id == R.id.nav_test)
            pendingScreen = 2;
        else if (id == R.id.nav_favorites)
            pendingScreen = 3;
        else if (id == R.id.nav_search)
            pendingScreen = 4;
        else if (id == R.id.nav_settings)
            pendingScreen = 5;
        // The ad or screen is started before the drawer closes, and the drawer closes either way.
        showAdThenOpen();
        ((DrawerLayout) findViewById(R.id.drawer_layout)).closeDrawer(Gravity.START);
        // Returning true marks the item as handled, so the navigation view shows it as selected.
        return true;
    }

    /**
     * Builds an explicit intent for the code: 0 gives ActivityItem with the category id as the
     * cat_id extra, and 1 to 5 give the other screens. Called directly or from
     * InterstitialAdListener after an ad.
     */
    public void openScreen(int itemId) {
        Intent intent = new Intent();
        if (itemId == 0) {
            // Screen 0 uses the activity as context; the others use the application context.
            intent.setClass(this, ActivityItem.class);
            intent.putExtra("cat_id", selectedCategoryId);
        } else if (itemId == 1)
            intent.setClass(getApplicationContext(), ActivityShowWords.class);
        else if (itemId == 2)
            intent.setClass(getApplicationContext(), ActivityTest.class);
        else if (itemId == 3)
            intent.setClass(getApplicationContext(), ActivityFavorites.class);
        else if (itemId == 4)
            intent.setClass(getApplicationContext(), ActivitySearch.class);
        else if (itemId == 5)
            intent.setClass(getApplicationContext(),  ActivityTMP.class);
        startActivity(intent);
    }

}
