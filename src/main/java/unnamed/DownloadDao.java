/*
 * Stores download progress in two tables: info keeps a done value per path and thread id, and
 * infolen keeps a total length per path. Thread rows are written by insert and update, read by
 * query, and removed by deleteIfFinished once their done values add up to the total.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class DownloadDao {

	private DownloadDbHelper dbHelper;

	public DownloadDao(Context context) {
		dbHelper = new DownloadDbHelper(context);
	}

	public void insert(ThreadInfo threadInfo) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// There is no check for an existing row, so a second insert for the same path and thid
		// adds a duplicate.
		db.execSQL("INSERT INTO info(path, thid, done) VALUES(?, ?, ?)",
				new Object[] { threadInfo.getPath(), threadInfo.getThid(), threadInfo.getDone() });
	}

	public void update(ThreadInfo threadInfo) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		db.execSQL("UPDATE info SET done=? WHERE path=? AND thid=?",
				new Object[] { threadInfo.getDone(), threadInfo.getPath(), threadInfo.getThid() });
	}

	public ThreadInfo query(String path, int thid) {
		ThreadInfo threadInfo = null;
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		Cursor cursor = db.rawQuery("SELECT path, thid, done FROM info WHERE path=? AND thid=?", new String[] { path, String.valueOf(thid) });
		// Null when no row matches.
		if (cursor.moveToNext()) {
			threadInfo = new ThreadInfo(cursor.getString(0), cursor.getInt(1), cursor.getInt(2));
		}
		cursor.close();
		return threadInfo;
	}

	public int getMaxLength(String path) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		Cursor cursor = db.rawQuery("SELECT maxlen FROM infolen WHERE path=?", new String[] { path });
		// -1 means no total has been saved for the path.
		if (cursor.moveToFirst()) {// maxlen
			int maxlen = cursor.getInt(0);
			cursor.close();
			return maxlen;
		}
		cursor.close();
		return -1;
	}

	public void saveMaxLength(String path, long maxlen) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// Saving twice stores two rows, and getMaxLength reads the first.
		db.execSQL("INSERT INTO infolen(path, maxlen) VALUES(?, ?)", new String[] { path, String.valueOf(maxlen) });
	}

	public void deleteIfFinished(String path, long maxLength) {
		int finished = 0;
		SQLiteDatabase db = dbHelper.getWritableDatabase();

		// Threads at 400 and 600 against a maxLength of 1000 sum to 1000, so the path's info rows
		// are deleted; its infolen row stays.
		Cursor c = db.rawQuery("SELECT SUM(done) FROM info WHERE path=?", new String[] { path });
		while (c.moveToNext()) {
			finished = c.getInt(0);
		}
		c.close();
		if (finished == maxLength) {
			db.execSQL("DELETE FROM info WHERE path=? ", new Object[] { path });
		}
	}

	public List<String> getAllPaths() {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		Cursor c = db.rawQuery("SELECT DISTINCT path FROM info", null);
		List<String> paths = new ArrayList<String>();
		while (c.moveToNext()) {
			paths.add(c.getString(0));
		}
		c.close();
		return paths;
	}

}
