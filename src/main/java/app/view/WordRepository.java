/*
 * Reads and updates word data in the database file that DatabaseHelper prepares. loadWords turns
 * each row of table w into an id###word###translation###islearned string, first undoing a
 * per-character shift on column 1 with the key from keySource. updateLearned and updateSaved each
 * write flags back for one id. Each update closes the connection it used, and the adapters call
 * openDatabase before every update.
 */
package app.view;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.fenvotia.ssmphrasebookrutr.MianActivity;

public class WordRepository {

	public DatabaseHelper dbHelper;
	public String[] items = null;
	public MianActivity keySource;
	public String[] columns;
	public String[] selectionArgs = null;

	public WordRepository(Context context) {

		this.dbHelper = new DatabaseHelper(context);
		// Only used for getKey(), which supplies the shift applied to each row in loadWords.
		this.keySource = new MianActivity();
	}

	public WordRepository openDatabase() {

		try{
			// CREATE_IF_NECESSARY creates an empty file if none exists; the handle is stored in
			// dbHelper.database, which dbHelper.close() on the next line closes before the helper
			// opens its own connection.
			dbHelper.database = SQLiteDatabase.openDatabase(
					DatabaseHelper.dbPath + "dbssmtur", null, SQLiteDatabase.CREATE_IF_NECESSARY);
			dbHelper.close();
			this.dbHelper.getReadableDatabase();
		} catch(SQLException sqle) {
			throw sqle;
		}
		return this;
	}

	public String[] loadWords(){

		SQLiteDatabase db = dbHelper.getWritableDatabase();

		String[] words = null;

		String selectQuery = "SELECT  * FROM w";

		Cursor cursor = db.rawQuery(selectQuery, null);

		int i = 0;

		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			// words stays null when table w has no rows.
			words = new String[cursor.getCount()];
			do {
                String mainw = cursor.getString(1);
                int key = keySource.getKey();
                mainw = decode(mainw, key);
                String[] tmpwrds = mainw.split("##");
				// Column 1 must decode to text containing ##; column 0 supplies the id and column
				// 2 the learned flag.
				words[i] = cursor.getString(0) + "###" + tmpwrds[0] + "###" + tmpwrds[1] + "###" + cursor.getString(2);
				i++;
			} while (cursor.moveToNext());
		}
		cursor.close();

		return words;
	}

	public void updateLearned(String id, String isLearned) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		ContentValues updatedValues = new ContentValues();
		this.selectionArgs = new String[] {id};
		updatedValues.put("islearned", isLearned);
		db.update("w", updatedValues, "id=?", this.selectionArgs);
		// Closes the connection after the write; the helper opens a new one on its next
		// getWritableDatabase call.
		db.close();
	}

	/**
	 * Shifts every char by shiftVal; the reversals before and after cancel out, so "ab" with shift
	 * 1 becomes "bc", and a negative shift moves chars down.
	 */
	public static String decode(String s, int shiftVal){
		StringBuffer str = new StringBuffer();
		str.append(s);
		str.reverse();
		char[] arr = str.toString().toCharArray();
		for(int d=0; d< arr.length; d++){
			arr[d]+=shiftVal;
		}
		String s2 = String.valueOf(arr);
		StringBuffer str2 = new StringBuffer();
		str2.append(s2);
		str2.reverse();
		return str2.toString();
	}

	public void updateSaved(String id, String isSaved) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		String query = "SELECT MAX(savedorder) FROM p2";
		Cursor cursor = db.rawQuery(query, null);
		int savedOrder = 0;
		if (cursor.moveToFirst()) {
			String maxOrder = cursor.getString(0);
			savedOrder = Integer.parseInt(maxOrder);
		}
		cursor.close();
		// The new order is one above the current maximum, so a maximum of 7 gives 8; it is written
		// whether the phrase is being saved or unsaved.
		savedOrder = savedOrder + 1;
		db = dbHelper.getWritableDatabase();
		ContentValues updatedValues = new ContentValues();
		this.selectionArgs = new String[] {id};
		updatedValues.put("saved", isSaved);
		updatedValues.put("savedorder", String.valueOf(savedOrder));
		// Matches rows of p2 by item_id, whereas updateLearned matches rows of w by id.
		db.update("p2", updatedValues, "item_id=?", this.selectionArgs);
		db.close();
	}
}
