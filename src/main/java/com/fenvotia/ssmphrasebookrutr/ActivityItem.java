/*
 * Lists the phrases of one category, whose id arrives as the "cat_id" intent extra. It takes the
 * decoded category name from p1 for the title and loads that category's p2 rows as "###"-joined
 * entries into a WordListAdapter. When the IsRememberPos setting is on, it also restores the
 * list's scroll position and keeps saving it. The position is stored per category in the
 * PrefSettingsffy preferences under "posrd" plus the id. saveScrollPosition writes it from the
 * scroll listener, and onCreate reads it back once.
 */
package com.fenvotia.ssmphrasebookrutr;

import shared.ThemeResolver;

import app.view.PrefManager;
import app.view.WordListAdapter;
import app.view.WordRepository;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.AbsListView;
import android.widget.ListView;

import app.base.BaseActivity;

public class ActivityItem extends BaseActivity {

    public String categoryId;
    public ListView listView;
    public WordRepository wordDatabase;
    public PrefManager settings;
    /**
     * Read once in onCreate, so a change to IsRememberPos takes effect only the next time the
     * activity is created.
     */
    public Boolean rememberPosition;

    /**
     * Stores the first visible row as text; category "12" scrolled to row 30 writes "30" under key
     * "posrd12". apply() writes in the background without blocking the UI thread.
     */
    public void saveScrollPosition() {
        int position = listView.getFirstVisiblePosition();
        String key = "posrd" + categoryId;
        String value = String.valueOf(position);
        SharedPreferences.Editor editor =
                PrefManager.context.getSharedPreferences("PrefSettingsffy", Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        editor.apply();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        settings = new PrefManager(this);
        setTheme(ThemeResolver.resolve(settings.getInt("ThemeShpref", 0)));
        setContentView(R.layout.activity_item);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        listView = findViewById(R.id.listItem);
        categoryId = getIntent().getStringExtra("cat_id");
        wordDatabase = new WordRepository(this);
        wordDatabase.openDatabase();

        // Parsing and reprinting normalises the id, so "07" becomes "7"; a missing or non-numeric
        // extra makes parseInt throw NumberFormatException.
        String categoryKey = String.valueOf(Integer.parseInt(categoryId));
        // columns and selectionArgs are fields of the repository, and the item query below
        // overwrites them, so they describe only the most recent query.
        wordDatabase.columns = new String[]{"cat_name"};
        SQLiteDatabase db = wordDatabase.dbHelper.getWritableDatabase();
        String[] categoryArgs = wordDatabase.selectionArgs = new String[]{categoryKey};
        Cursor categoryCursor = db.query("p1", wordDatabase.columns, "cat_id=?", categoryArgs, null, null, null);
        // With no matching p1 row, the title is left empty.
        setTitle(categoryCursor.moveToFirst()
                ? WordRepository.decode(categoryCursor.getString(0), wordDatabase.keySource.getKey())
                : "");
        categoryCursor.close();

        String itemsKey = String.valueOf(Integer.parseInt(categoryId));
        wordDatabase.columns = new String[]{"item_id", "saved", "item_txt"};
        SQLiteDatabase itemsDb = wordDatabase.dbHelper.getWritableDatabase();
        String[] itemsArgs = wordDatabase.selectionArgs = new String[]{itemsKey};
        Cursor cursor = itemsDb.query("p2", wordDatabase.columns, "cat_id=?", itemsArgs, null, null, null);
        String[] items;
        if (cursor.moveToFirst()) {
            items = new String[cursor.getCount()];
            int i = 0;
            do {
                items[i] = cursor.getString(0) + "###" + cursor.getString(1) + "###"
                        + WordRepository.decode(cursor.getString(2), wordDatabase.keySource.getKey());
                i++;
            } while (cursor.moveToNext());
        } else {
            items = null;
        }
        cursor.close();
        if (items != null) {
            listView.setAdapter(new WordListAdapter(this, items));
        }
        wordDatabase.dbHelper.close();
        rememberPosition = settings.getBoolean("IsRememberPos", false);
        if (rememberPosition) {
            String key = "posrd" + categoryId;
            String longstring =
                    PrefManager.context.getSharedPreferences("PrefSettingsffy", Context.MODE_PRIVATE).getString(key, "no");
            // "no" is the default that marks a category with no saved position yet.
            if (!longstring.equals("no")) {
                listView.setSelection(Integer.parseInt(longstring));
            }
        }
        listView.setOnScrollListener(
                new AbsListView.OnScrollListener() {
                    public int lastFirstVisibleItem;

                    @Override
                    public void onScrollStateChanged(AbsListView view, int scrollState) {}

                    @Override
                    public void onScroll(
                            AbsListView view,
                            int firstVisibleItem,
                            int visibleItemCount,
                            int totalItemCount) {
                        if (rememberPosition) {
                            // Saves only when the first visible row changes, in either direction.
                            // onScroll calls with an unchanged row, such as 3 then 3, write
                            // nothing, while 3 then 4 writes "4".
                            if (lastFirstVisibleItem < firstVisibleItem) {
                                saveScrollPosition();
                            }
                            if (lastFirstVisibleItem > firstVisibleItem) {
                                saveScrollPosition();
                            }
                            lastFirstVisibleItem = firstVisibleItem;
                        }
                    }
                });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
