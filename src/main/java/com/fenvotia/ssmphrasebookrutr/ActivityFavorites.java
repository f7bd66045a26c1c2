/*
 * Shows the saved phrases. On creation it applies the stored theme and turns on the action bar's
 * up button. It then reads the p2 rows with saved=1 in savedorder order, packs each into one entry
 * and hands the array to a WordListAdapter on the list view. The database is opened, queried and
 * its helper closed before onCreate returns.
 */
package com.fenvotia.ssmphrasebookrutr;

import shared.ThemeResolver;

import app.view.PrefManager;
import app.view.WordListAdapter;
import app.view.WordRepository;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ListView;

import app.base.BaseActivity;

public class ActivityFavorites extends BaseActivity {

    public ListView listView;
    public WordRepository wordDatabase;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so the inflated layout uses it; index 0 is used
        // when no ThemeShpref value is stored.
        setTheme(ThemeResolver.resolve(new PrefManager(this).getInt("ThemeShpref", 0)));
        setContentView(R.layout.activity_favorites);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        listView = findViewById(R.id.ListItemFavorites);
        wordDatabase = new WordRepository(this);
        wordDatabase.openDatabase();
        SQLiteDatabase db = wordDatabase.dbHelper.getWritableDatabase();
        String[] items = null;
        Cursor cursor = db.rawQuery("SELECT item_id, saved, item_txt FROM p2 WHERE saved=1 ORDER BY savedorder",
                null);
        if (cursor.moveToFirst()) {
            items = new String[cursor.getCount()];
            int i = 0;
            do {
                // Each entry joins item_id, the saved flag and the decoded item text with "###",
                // so a row (5, 1, text) gives "5###1###" followed by the decoded text.
                items[i] = cursor.getString(0) + "###" + cursor.getString(1) + "###"
                        + WordRepository.decode(cursor.getString(2), wordDatabase.keySource.getKey());
                i++;
            } while (cursor.moveToNext());
        }
        cursor.close();
        // With no saved rows, items stays null and no adapter is set, so the list stays empty.
        if (items != null) {
            listView.setAdapter(new WordListAdapter(this, items));
        }
        wordDatabase.dbHelper.close();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
