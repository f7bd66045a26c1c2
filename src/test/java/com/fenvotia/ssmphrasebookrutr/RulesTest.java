/*
 * Tests the character shift of WordRepository.decode and how DatabaseHelper.prepareDatabase treats
 * an existing copy according to its version.
 */
package com.fenvotia.ssmphrasebookrutr;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.view.DatabaseHelper;
import app.view.WordRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void theShiftMovesEveryCharacterByTheKeyAndBack() {
        // Each character moves up by the key, so 'a' becomes 'b'; '#' moves by 5 to '('.
        assertEquals("bc", WordRepository.decode("ab", 1));
        String stored = WordRepository.decode("Вода##Su", 5);
        assertEquals("Зуйе((Xz", stored);
        // A negative key shifts back, restoring the text.
        assertEquals("Вода##Su", WordRepository.decode(stored, -5));
    }

    /** Leaves a copy of the database at that version whose p1 holds only "kept". */
    public static DatabaseHelper copyAtVersion(int version) {
        Context context = RuntimeEnvironment.getApplication();
        DatabaseHelper helper = new DatabaseHelper(context);
        helper.prepareDatabase();
        // The copy is opened directly so that p1 and its version can be changed behind the helper.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(DatabaseHelper.dbPath + "dbssmtur", null, SQLiteDatabase.OPEN_READWRITE);
        db.execSQL("DELETE FROM p1");
        db.execSQL("INSERT INTO p1 VALUES (9, 'kept')");
        db.setVersion(version);
        db.close();
        return helper;
    }

    @Test
    public void prepareDatabaseReplacesAnOlderCopy() {
        // Version 1 is older, so the copy is replaced: the categories return and the version reads
        // 2.
        copyAtVersion(1).prepareDatabase();

        assertEquals("1;2;3;", PhrasesTest.query("SELECT cat_id FROM p1"));
        assertEquals("2;", PhrasesTest.query("PRAGMA user_version"));
    }

    @Test
    public void prepareDatabaseKeepsACurrentCopy() {
        // Version 2 is current, so the copy and its "kept" row stay.
        copyAtVersion(2).prepareDatabase();

        assertEquals("kept;", PhrasesTest.query("SELECT cat_name FROM p1"));
    }
}
