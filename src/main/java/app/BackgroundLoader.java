/*
 * Runs off the main thread and does its work in a fixed order. It prepares the database copy
 * before anything opens it, reads all of p1 into a finished array, and closes the cursor and the
 * helper. Only then does it post to the UI thread, and only that posted step touches a view.
 */
package app;

import android.database.Cursor;

import app.view.CategoryListAdapter;
import app.view.DatabaseHelper;
import app.view.WordRepository;

import com.fenvotia.ssmphrasebookrutr.MainActivity;

/**
 * Run on its own thread at start: copies the bundled database if needed, reads the categories as
 * "cat_id###cat_name" rows and lists them in MainActivity's category list on the UI thread.
 */
public class BackgroundLoader implements Runnable {

    public final MainActivity activity;

    public BackgroundLoader(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // This must come first: RulesTest shows prepareDatabase replacing an older copy, and the
        // query below expects the current one.
        new DatabaseHelper(activity).prepareDatabase();
        WordRepository repository = new WordRepository(activity);
        repository.openDatabase();
        Cursor cursor = repository.dbHelper.getWritableDatabase().rawQuery("SELECT cat_id, cat_name FROM p1", null);
        // The array is sized from the row count, so each pass of the loop fills one slot; an empty
        // p1 gives an empty category list.
        final String[] rows = new String[cursor.getCount()];
        // The key is read once and used for every name. RulesTest shows decode shifting each
        // character by the key, so "ab" with key 1 reads "bc".
        int key = repository.keySource.getKey();
        for (int i = 0; cursor.moveToNext(); i++) {
            rows[i] = cursor.getString(0) + "###" + WordRepository.decode(cursor.getString(1), key);
        }
        cursor.close();
        // The cursor and the helper are closed before the post, so the UI step works only from the
        // captured array.
        repository.dbHelper.close();
        // rows is final so the inner Runnable can capture it; views may only be changed on the UI
        // thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.categoryList.setAdapter(new CategoryListAdapter(activity, rows));
            }
        });
    }
}
