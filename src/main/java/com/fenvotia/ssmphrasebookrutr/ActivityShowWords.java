/*
 * Shows words in a grid, with a switch between all words and only the learned ones. onCreate fills
 * the grid from loadWords. Each switch change opens a fresh WordRepository and either reads the
 * learned rows of table w itself or calls loadWords again, then sets a new WordGridAdapter and
 * closes the helper. onCreate also calls l_2.a, and then j2.a_2.a with the ad_interstitial_id
 * string and a ShowWordsLoadCallback. Back and up both check loadedAd before leaving.
 */
package com.fenvotia.ssmphrasebookrutr;

import shared.ThemeResolver;

import app.view.NoOpCallback;
import app.view.PrefManager;
import app.view.ShowWordsLoadCallback;
import app.view.WordGridAdapter;
import app.view.WordRepository;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.Switch;

import b2.d_2;
import b2.l_2;

import app.base.BaseActivity;

public class ActivityShowWords extends BaseActivity {

    public WordRepository wordDatabase;
    public GridView gridView;
    public Activity activity = this;

    /**
     * Suppresses the lint warning that suggests SwitchCompat in place of the framework Switch.
     */
    @SuppressLint("UseSwitchCompatOrMaterialCode")
    public Switch switchShowLearned;

    public j2.a_2 loadedAd;
    public static final int MODE_DEFAULT = 0;
    /**
     * Static, so one value is shared by every instance for the life of the process.
     */
    public static int selectedIndex;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(ThemeResolver.resolve(new PrefManager(this).getInt("ThemeShpref", 0)));
        setContentView(R.layout.activity_show_words);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        gridView = findViewById(R.id.gridCard);
        switchShowLearned = findViewById(R.id.switch_show_learned);
        // The label starts as the all-words text, matching the unchecked state and the full list
        // loaded below.
        switchShowLearned.setText("Все слова");
        switchShowLearned.setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        String[] items;
                        // Each toggle creates and opens its own repository, replacing the field,
                        // and closes that repository's helper once the grid is updated.
                        wordDatabase = new WordRepository(activity);
                        wordDatabase.openDatabase();
                        if (isChecked) {
                            switchShowLearned.setText("Изученные слова");
                            SQLiteDatabase db = wordDatabase.dbHelper.getWritableDatabase();
                            items = null;
                            // SELECT * ties the positions read below to the table's column order:
                            // column 0 is packed first, column 1 is decoded and split, and column
                            // 2 is appended last.
                            Cursor cursor = db.rawQuery("SELECT  * FROM w where islearned=1", null);
                            if (cursor.moveToFirst()) {
                                items = new String[cursor.getCount()];
                                int i = 0;
                                do {
                                    // The decoded text holds two parts joined by "##".
                                    String[] parts = WordRepository.decode(
                                            cursor.getString(1), wordDatabase.keySource.getKey()).split("##");
                                    // Entries carry four "###"-joined fields, so a row (4, text
                                    // decoding to "a##b", 1) gives "4###a###b###1".
                                    items[i] = cursor.getString(0) + "###" + parts[0] + "###" + parts[1]
                                            + "###" + cursor.getString(2);
                                    i++;
                                } while (cursor.moveToNext());
                            }
                            cursor.close();
                            // With no learned rows no adapter is set, so the grid keeps showing
                            // whatever it showed before.
                            if (items != null) {
                                gridView.setAdapter(new WordGridAdapter(activity, items));
                            }
                        } else {
                            switchShowLearned.setText("Все слова");
                            gridView.setAdapter(new WordGridAdapter(activity, wordDatabase.loadWords()));
                        }
                        wordDatabase.dbHelper.close();
                    }
                });

        wordDatabase = new WordRepository(this);
        wordDatabase.openDatabase();
        String[] items = wordDatabase.loadWords();
        if (items != null) {
            gridView.setAdapter(new WordGridAdapter(this, items));
        }
        wordDatabase.dbHelper.close();
        l_2.a(this, NoOpCallback.INSTANCE);
        d_2.a_2 builder = new d_2.a_2();
        d_2 adRequest = new d_2(builder);
        j2.a_2.a(this, getString(R.string.ad_interstitial_id), adRequest, new ShowWordsLoadCallback(this));
    }

    @Override
    public void onBackPressed() {
        // finish is called only when loadedAd is null; otherwise loadedAd.d(this) runs and the
        // activity is not finished here.
        if (loadedAd != null) {
            loadedAd.d(this);
        } else {
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow follows the same rule as onBackPressed.
            if (loadedAd != null) {
                loadedAd.d(this);
            } else {
                finish();
            }
        }
        return super.onOptionsItemSelected(item);
    }
}
