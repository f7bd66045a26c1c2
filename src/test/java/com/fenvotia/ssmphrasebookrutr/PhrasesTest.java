/*
 * Tests the phrase screens over the bundled database: ActivityItem rows and their buttons,
 * favourites, search and filterItems. Most tests call startMain first so the database copy exists
 * before a phrase screen opens it. query reads that copy directly to check what a button stored.
 * Button ids in ActivityItem are a base plus the row position: 10000 stars row 0 and 10001 stars
 * row 1.
 */
package com.fenvotia.ssmphrasebookrutr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.cardview.widget.CardView;

import app.view.DatabaseHelper;
import app.view.WordListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PhrasesTest {

    /**
     * cat_id is passed as a string, as MainActivity's tap puts it.
     */
    public static ActivityItem openCategory(String id) throws InterruptedException {
        return Screens.start(ActivityItem.class, new Intent().putExtra("cat_id", id)).get();
    }

    /**
     * Returns the first column of every row, each followed by ';', so "1;2;3;"; no rows gives "".
     */
    public static String query(String sql) {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(DatabaseHelper.dbPath + "dbssmtur", null, SQLiteDatabase.OPEN_READONLY);
        Cursor cursor = db.rawQuery(sql, null);
        StringBuilder rows = new StringBuilder();
        while (cursor.moveToNext()) {
            rows.append(cursor.getString(0)).append(';');
        }
        db.close();
        return rows.toString();
    }

    @Test
    public void copyPutsBothHalvesOnTheClipboard() throws Exception {
        Screens.startMain();
        ActivityItem item = openCategory("1");
        // 40000 is the copy button of row 0.
        item.findViewById(40000).performClick();

        ClipboardManager clipboard = (ClipboardManager) item.getSystemService(Context.CLIPBOARD_SERVICE);
        // The two halves are joined with a newline.
        assertEquals("Здравствуйте\nMerhaba", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Скопировано в буфер", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void everyCardShowsItsNumberReadably() throws Exception {
        Screens.startMain();
        ActivityItem item = openCategory("1");
        // Layout creates the cards; only the visible children are checked.
        Screens.layout(item);
        for (int i = 0; i < item.listView.getChildCount(); i++) {
            CardView card = (CardView) item.listView.getChildAt(i);
            Button number = card.findViewById(R.id.txtItemNumber);
            // Numbers count from #1, and each needs a contrast of at least 4.5 against its card.
            assertEquals("#" + (i + 1), number.getText());
            assertTrue(Screens.contrast(card.getCardBackgroundColor().getDefaultColor(), number.getCurrentTextColor()) >= 4.5);
        }
    }

    @Test
    public void starringStoresTheFlagAndFavouritesKeepTheStarringOrder() throws Exception {
        Screens.startMain();
        ActivityItem item = openCategory("1");
        // The bundled data already stars items 2 and 5 (see the filterItems test). So 10000 stars
        // item 1 and 10001 unstars item 2.
        item.findViewById(10000).performClick();
        item.findViewById(10001).performClick();

        // saved || savedorder concatenates the two columns: "13" is saved 1 with savedorder 3.
        assertEquals("13;", query("SELECT saved || savedorder FROM p2 WHERE item_id = 1"));
        assertEquals("0;", query("SELECT saved FROM p2 WHERE item_id = 2"));
        ListAdapter favourites = Screens.start(ActivityFavorites.class, new Intent()).get().listView.getAdapter();
        assertEquals(2, favourites.getCount());
        // Item 5 was starred before item 1, so it comes first.
        assertEquals("5###1###Меню, пожалуйста##Menü, lütfen", favourites.getItem(0));
        assertEquals("1###1###Здравствуйте##Merhaba", favourites.getItem(1));
    }

    @Test
    public void shareSendsTheTextThroughTheChooser() throws Exception {
        Screens.startMain();
        ActivityItem item = openCategory("3");
        // The share button of a row in category 3.
        item.findViewById(2).performClick();

        // The send intent travels inside the chooser as EXTRA_INTENT.
        Intent chooser = Screens.nextStarted(item);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Слишком дорого\nÇok pahalı", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void playOpensTheRecordingAndSpeakSaysTheRussianHalf() throws Exception {
        Screens.startMain();
        ActivityItem item = openCategory("1");
        // The provider is installed before the clicks so every opened recording is recorded.
        Screens.recordSounds();
        // 20001 and 30001 act on row 1, and each opens one recording.
        item.findViewById(20001).performClick();
        item.findViewById(30001).performClick();
        assertEquals(2, Screens.sounds.size());

        // 50001 speaks row 1's Russian half through the adapter's TextToSpeech, whose shadow keeps
        // the last spoken text.
        item.findViewById(50001).performClick();
        WordListAdapter adapter = (WordListAdapter) item.listView.getAdapter();
        assertEquals("Доброе утро", shadowOf(adapter.tts).getLastSpokenText());
    }

    @Test
    public void rememberedPositionComesBack() throws Exception {
        Screens.startMain();
        // commit is synchronous so ActivityItem reads the flag when it starts.
        RuntimeEnvironment.getApplication().getSharedPreferences("PrefSettingsffy", 0).edit()
                .putBoolean("IsRememberPos", true).commit();
        ActivityItem item = openCategory("1");
        item.listView.setSelection(1);
        // idle runs pending main-thread work before the category is opened again.
        Screens.idle();

        assertEquals(1, openCategory("1").listView.getFirstVisiblePosition());
        // The position is kept per category, so category 2 still starts at the top.
        assertEquals(0, openCategory("2").listView.getFirstVisiblePosition());
    }

    @Test
    public void searchNarrowsThePhrasesToTheTypedText() throws Exception {
        // A null intent makes start run startMain first, preparing the database.
        ActivitySearch search = Screens.start(ActivitySearch.class, null).get();
        // There are 10 phrases in all.
        assertEquals(10, search.listView.getAdapter().getCount());
        SearchView searchView = search.findViewById(R.id.action_search);
        // Upper-case "LÜTFEN" matches "lütfen", so the match ignores case, including Ü. Filtering
        // follows the text without submitting.
        searchView.setQuery("LÜTFEN", false);
        Screens.layout(search);

        assertEquals(2, search.listView.getAdapter().getCount());
        TextView first = search.listView.getChildAt(0).findViewById(R.id.txtContent);
        assertEquals("Меню, пожалуйста", first.getText());
        // An empty query brings back all 10 rows.
        searchView.setQuery("", false);
        assertEquals(10, search.listView.getAdapter().getCount());
    }

    @Test
    public void filterItemsMatchesAnyPartOfTheEntryIgnoringCaseInOrder() throws Exception {
        ActivitySearch search = Screens.start(ActivitySearch.class, null).get();

        // "###1###" matches the raw row text, so the whole entry is searched, flag included, and
        // matching rows keep their order.
        assertEquals("[2###1###Доброе утро##Günaydın, 5###1###Меню, пожалуйста##Menü, lütfen]",
                search.filterItems("###1###").toString());
        assertEquals("[4###0###До свидания##Hoşça kalın]", search.filterItems("СВИДАНИЯ").toString());
        assertTrue(search.filterItems("Paris").isEmpty());
    }
}
