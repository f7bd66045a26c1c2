/*
 * Searches all phrases. onCreate loads every p2 row as an "item_id###saved###decoded text" entry
 * into items and shows them through one WordListAdapter. The action-bar SearchView then swaps in a
 * new adapter built from filterItems on each text change. items is filled once and read by every
 * filter call, so the database is used only during onCreate.
 */
package com.fenvotia.ssmphrasebookrutr;

import shared.ThemeResolver;

import app.view.PrefManager;
import app.view.WordListAdapter;
import app.view.WordRepository;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import androidx.appcompat.widget.SearchView;

import app.base.BaseActivity;

import java.util.ArrayList;

public class ActivitySearch extends BaseActivity {

    public WordRepository wordDatabase;
    public ListView listView;
    public WordListAdapter wordListAdapter;
    public String[] items;
    /**
     * Held so the anonymous listener below can pass the activity to the adapters it builds.
     */
    public Activity activity = this;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(ThemeResolver.resolve(new PrefManager(this).getInt("ThemeShpref", 0)));
        setContentView(R.layout.activity_search_results);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        listView = findViewById(R.id.listview);
        wordDatabase = new WordRepository(activity);
        wordDatabase.openDatabase();
        SQLiteDatabase db = wordDatabase.dbHelper.getWritableDatabase();
        String[] loaded = null;
        // Every p2 row is loaded, and narrowing happens later through filterItems.
        Cursor cursor = db.rawQuery("SELECT  item_id, saved, item_txt FROM p2", null);
        if (cursor.moveToFirst()) {
            loaded = new String[cursor.getCount()];
            int i = 0;
            do {
                loaded[i] = cursor.getString(0) + "###" + cursor.getString(1) + "###"
                        + WordRepository.decode(cursor.getString(2), wordDatabase.keySource.getKey());
                i++;
            } while (cursor.moveToNext());
        }
        cursor.close();
        items = loaded;
        if (loaded != null) {
            wordListAdapter = new WordListAdapter(activity, items);
            // wordListAdapter keeps the unfiltered list so the view can return to it when the
            // query is cleared.
            listView.setAdapter(this.wordListAdapter);
        }
        wordDatabase.dbHelper.close();
    }

    /**
     * Keeps, in their original order, the entries whose lowercased text contains the lowercased
     * query. The match covers the whole packed entry, so a query such as "1" also matches entries
     * whose id or saved flag contains that digit. No match yields an empty list.
     */
    public ArrayList<String> filterItems(String query) {
        ArrayList<String> listItems = new ArrayList<String>();
        int i = 0;
        while (i <= items.length - 1) {
            if (items[i].toLowerCase().contains(query.toLowerCase())) {
                listItems.add(items[i]);
            }
            i++;
        }
        return listItems;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        // Iconified by default, the search view shows as an icon until tapped; its searchable info
        // is the configuration the SearchManager holds for this activity.
        searchView.setIconifiedByDefault(true);
        searchView.setOnQueryTextListener(
                new SearchView.OnQueryTextListener() {
                    @Override
                    public boolean onQueryTextChange(String text) {
                        // An empty query brings back the full list; any other shows the entries
                        // that filterItems keeps, so each row and its buttons read its own entry.
                        if (text.length() == 0) {
                            // The adapter built in onCreate is reused, so clearing the query shows
                            // the full list without running filterItems.
                            listView.setAdapter(wordListAdapter);
                        } else {
                            listView.setAdapter(new WordListAdapter(activity, filterItems(text).toArray(new String[0])));
                        }
                        return true;
                    }

                    @Override
                    public boolean onQueryTextSubmit(String query) {
                        // Returning false leaves the submit to the SearchView's default handling,
                        // since filtering already happens as the text changes.
                        return false;
                    }
                });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
