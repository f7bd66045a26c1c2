/*
 * Puts a prebuilt SQLite database named dbssmtur from the assets into the app's databases
 * directory and opens it through SQLiteOpenHelper. prepareDatabase must run before readers use the
 * file: it copies the asset when the file is missing, and replaces the file when its stored
 * user_version is below dbVersion or it can't be opened. onCreate and onUpgrade have empty bodies
 * because the schema arrives inside the copied file.
 */
package app.view;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DatabaseHelper extends SQLiteOpenHelper {

	/**
	 * prepareDatabase compares the file's stored version with this value, and the constructor
	 * passes it to the helper as the schema version.
	 */
	public static Integer dbVersion = Integer.valueOf(2);

	/**
	 * Static and rewritten by every constructor; WordRepository reads it to open the same file
	 * directly.
	 */
	public static String dbPath = "";

	public final Context context;

	public SQLiteDatabase database;

	public DatabaseHelper(Context context) {
		super(context, "dbssmtur", null, dbVersion);
		// ApplicationInfo.dataDir is used from API 17; older devices fall back to the fixed
		// /data/data path.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			dbPath = context.getApplicationInfo().dataDir + "/databases/";
		}
		else {
			dbPath = "/data/data/" + context.getPackageName() + "/databases/";
		}
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	// Copies the bundled database on first run; replaces an existing copy older than dbVersion.
	public void prepareDatabase() {
		File file = new File(dbPath + "dbssmtur");
		if (!file.exists()) {			
			// Opening and then closing through the helper creates the databases directory and a
			// database file, which the copy then overwrites.
			this.getReadableDatabase();
			this.close();
			try {
				copyDatabaseFromAssets();
				Log.e("DataBaseHelper", "createDatabase database created");
			} catch (IOException e) {
				throw new Error("ErrorCopyingDataBase");
			}
		}
		else {	
			try {
				String myPath = dbPath + "dbssmtur";
				SQLiteDatabase checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);	
				final int oldVersion = checkDB.getVersion();
				checkDB.close();
				// Older copies are deleted and the recursive call then finds no file and copies
				// the asset. The catch below replaces an unreadable file the same way.
				if(oldVersion < dbVersion.intValue()){
					context.deleteDatabase("dbssmtur");
					prepareDatabase();
				}
			}
			catch(SQLiteException e) {
				context.deleteDatabase("dbssmtur");
				prepareDatabase();
			}
		}			
	}

	public final void copyDatabaseFromAssets() throws IOException {

		InputStream inputStream = context.getAssets().open("dbssmtur");
		String outFileName = dbPath + "dbssmtur";

		OutputStream outputStream = new FileOutputStream(outFileName);

		// Streams the asset in 1 KB chunks; read returns -1 at the end, which ends the loop.
		byte[] buffer = new byte[1024];
		int length;

		while ((length = inputStream.read(buffer))>0){
			outputStream.write(buffer, 0, length);
		}

		outputStream.flush();
		outputStream.close();
		inputStream.close();
	}

	@Override
	public synchronized void close() {
		// database is set by WordRepository.openDatabase; it is closed here as well as the
		// helper's own connection.
		if (this.database != null) {
			this.database.close();
		}
		super.close();
	}

}
