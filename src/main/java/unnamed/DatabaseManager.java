/*
 * Creates and opens the app's local SQLite database with a fixed set of tables. DatabaseHelper
 * defines the schema: onCreate builds six tables on a fresh file, and onUpgrade re-runs the same
 * create-if-not-exists statements and empties message_record. DatabaseManager wraps the helper.
 * open must be called before close, and each open builds a new helper for the name given at
 * construction.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseManager {

	private DatabaseHelper helper;
	private SQLiteDatabase database;
	private final Context context;
	private String name;

	public DatabaseManager(Context context, String name) {
		this.context = context;
		this.name = name;
	}

	static class DatabaseHelper extends SQLiteOpenHelper {
		/**
		 * Raising this number makes SQLiteOpenHelper call onUpgrade on an existing file the next
		 * time the database is opened.
		 */
		private static final int DATABASE_VERSION = 18;

		DatabaseHelper(Context context, String name) {
			super(context, name, null, DATABASE_VERSION);
		}

		/**
		 * Every statement uses create table if not exists, so running it against a file that
		 * already has some of these tables only adds the missing ones.
		 */
		@Override
		public void onCreate(SQLiteDatabase db) {

			StringBuffer sb = new StringBuffer();

			sb.append("create table if not exists ").append("message_record");
			// _id is a text primary key here, unlike the integer autoincrement keys of the other
			// tables, so inserts must supply it and a duplicate _id fails.
			sb.append(" (_id").append(" TEXT NOT NULL PRIMARY KEY").append(",date").append(" text,content").append(" text,title").append(" text,type").append(" text,cell_id").append(" text,user_id").append(" text");
			sb.append(");");
			db.execSQL(sb.toString());

			// 抄表

			sb = new StringBuffer();
			sb.append("create table if not exists ").append("meterreadtask");
			sb.append(" (_id").append("  integer primary key autoincrement").append(",taskid").append(" varchar(30)").append(",pacent").append(" varchar(30)")
					.append(",buildname").append(" varchar(30)").append(",buildcode").append(" varchar(30)").append(",metertypename").append(" varchar(30)");
			sb.append(");");
			db.execSQL(sb.toString());

			// 物业通知
			sb = new StringBuffer();
			sb.append("create table if not exists ").append("propertynotice");
			// These column names match the ones AnnouncementParser reads by name, so renaming one
			// here breaks that parser.
			sb.append(" (_id").append(" integer primary key autoincrement").append(",createTime").append(" text").append(",announcementUrl").append(" text")
					.append(",announcementId").append(" text").append(",announcementTitle").append(" text").append(",userId").append(" text").append(",state")
					.append(" text");
			sb.append(");");
			db.execSQL(sb.toString());

			// 首页：每日精选
			sb = new StringBuffer();
			sb.append("create table if not exists ").append("dailyselection");
			sb.append(" (_id").append("  integer primary key autoincrement").append(",batchId ").append(" varchar(30)").append(",datajson nvarchar(3000) ");
			sb.append(");");
			db.execSQL(sb.toString());

			// 首页：活动
			sb = new StringBuffer();
			sb.append("create table if not exists ").append("activenotice");
			sb.append(" (_id").append("  integer primary key autoincrement").append(",batchId ").append(" varchar(30)").append(",datajson nvarchar(3000) ");
			sb.append(");");
			db.execSQL(sb.toString());

			// 首页：通知
			sb = new StringBuffer();
			sb.append("create table if not exists ").append("celldynamictable");
			// The key column of this table is named id rather than _id; NoticeParser reads it
			// under that name.
			sb.append(" (id").append("  integer primary key autoincrement").append(",cellid").append(" varchar(30) ").append(",noticename").append(" nvarchar(3000)")
					.append(", noticeabstract").append(" nvarchar(3000)").append(", addtime").append(" nvarchar(3000)").append(", readcount").append(" nvarchar(3000) ");
			sb.append(");");
			db.execSQL(sb.toString());

			System.out.println("create new tables first...");
		}

		/**
		 * Existing tables are neither altered nor dropped. A table from an older version keeps its
		 * old columns, and only tables missing from the file get added.
		 */
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

			StringBuffer sb = new StringBuffer();

			// 物业通知
			sb.append("create table if not exists ").append("propertynotice");
			sb.append(" (_id").append(" integer primary key autoincrement").append(",createTime").append(" text").append(",announcementUrl").append(" text")
					.append(",announcementId").append(" text").append(",announcementTitle").append(" text").append(",userId").append(" text").append(",state")
					.append(" text");
			sb.append(");");
			db.execSQL(sb.toString());

			sb = new StringBuffer();

			// 抄表
			sb.append("create table if not exists ").append("meterreadtask");
			sb.append(" (_id").append("  integer primary key autoincrement").append(",taskid").append(" varchar(30)").append(",pacent").append(" varchar(30)")
					.append(",buildname").append(" varchar(30)").append(",buildcode").append(" varchar(30)").append(",metertypename").append(" varchar(30)");
			sb.append(");");
			db.execSQL(sb.toString());

			// 首页：每日精选
			sb = new StringBuffer();
			sb.append("create table if not exists ").append("dailyselection");
			sb.append(" (_id").append("  integer primary key autoincrement").append(",batchId ").append(" varchar(30)").append(",datajson nvarchar(3000) ");
			sb.append(");");
			db.execSQL(sb.toString());

			// 首页：活动
			sb = new StringBuffer();
			sb.append("create table if not exists ").append("activenotice");
			sb.append(" (_id").append("  integer primary key autoincrement").append(",batchId ").append(" varchar(30)").append(",datajson nvarchar(3000) ");
			sb.append(");");
			db.execSQL(sb.toString());

			// 首页：通知
			sb = new StringBuffer();
			sb.append("create table if not exists ").append("celldynamictable");
			sb.append(" (id").append("  integer primary key autoincrement").append(",cellid").append(" varchar(30) ").append(",noticename").append(" nvarchar(3000)")
					.append(", noticeabstract").append(" nvarchar(3000)").append(", addtime").append(" nvarchar(3000)").append(", readcount").append(" nvarchar(3000) ");
			sb.append(");");
			db.execSQL(sb.toString());

			// Deleting rows rather than dropping the table leaves message_record empty with its
			// existing columns. The create statement that follows does nothing when the table
			// exists. Rows in every other table survive the upgrade.
			db.delete("message_record", null, null);
			sb = new StringBuffer();
			sb.append("create table if not exists ").append("message_record");
			sb.append(" (_id").append(" TEXT NOT NULL PRIMARY KEY").append(",date").append(" text,content").append(" text,title").append(" text,type")
					.append(" text,cell_id").append(" text,user_id").append(" text");
			sb.append(");");
			db.execSQL(sb.toString());

			System.out.println("create new tables second...");

		}
	}

	/**
	 * getWritableDatabase runs onCreate or onUpgrade as needed before returning; each call
	 * replaces the stored helper and database.
	 */
	public SQLiteDatabase open() {
		helper = new DatabaseHelper(context, name);
		database = helper.getWritableDatabase();
		return database;
	}

	/**
	 * Throws NullPointerException if open was never called.
	 */
	public void close() {
		database.close();
	}
}
