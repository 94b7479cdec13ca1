/*
 * Defines the on-device SQLite file that caches lists of content the app shows. It is a
 * SQLiteOpenHelper whose onCreate builds seven tables, one per content kind, when the database is
 * first created. CacheManager reads and writes these tables by the same column names, so a rename
 * here must be made there too.
 */
package com.norvonor.cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class CacheDbHelper extends SQLiteOpenHelper {

	public CacheDbHelper(Context context) {
		// Opens or creates data_cache.db with no cursor factory and schema version 1. Android
		// calls onCreate only for a new database file, so edits to the statements below have no
		// effect on a file that already exists at version 1.
		super(context, "data_cache.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// SQLite does not enforce the 20 in VARCHAR(20); each column gets text affinity and holds
		// strings of any length. Numbers such as fileWidth are stored as text and later read back
		// through cursor.getInt, which converts them. The AUTOINCREMENT _id keeps rising across
		// deletes, and CacheManager never reads it.
		db.execSQL("CREATE TABLE dc_home(" +
				"_id INTEGER PRIMARY KEY AUTOINCREMENT," +
				"id VARCHAR(20)," +
				"title VARCHAR(20)," +
				"workType VARCHAR(20)," +
				"author VARCHAR(20)," +
				"authorPic VARCHAR(20)," +
				"date VARCHAR(20)," +
				"typeId VARCHAR(20)," +
				"typeName VARCHAR(20)," +
				"classifyId VARCHAR(20)," +
				"classifyName VARCHAR(20)," +
				"filePath VARCHAR(20)," +
				"fileWidth VARCHAR(20)," +
				"fileHeight VARCHAR(20)," +
				"phase VARCHAR(20)," +
				"num VARCHAR(20)" +
				")");
		
		db.execSQL("CREATE TABLE dc_opus(" +
				"_id INTEGER PRIMARY KEY AUTOINCREMENT," +
				"id VARCHAR(20)," +
				"title VARCHAR(20)," +
				"author VARCHAR(20)," +
				"authorPic VARCHAR(20)," +
				"date VARCHAR(20)," +
				"filePath VARCHAR(20)," +
				"fileWidth VARCHAR(20)," +
				"fileHeight VARCHAR(20)," +
				"typeId VARCHAR(20)," +
				"typeName VARCHAR(20)" +
				")");
		
		
		db.execSQL("CREATE TABLE dc_info(" +
				"_id INTEGER PRIMARY KEY AUTOINCREMENT," +
				"id VARCHAR(20)," +
				"title VARCHAR(20)," +
				"author VARCHAR(20)," +
				"authorPic VARCHAR(20)," +
				"date VARCHAR(20)," +
				"filePath VARCHAR(20)," +
				"fileWidth VARCHAR(20)," +
				"fileHeight VARCHAR(20)," +
				"typeId VARCHAR(20)," +
				"term VARCHAR(20)," +
				"toPing VARCHAR(20)" +
				")");
		
		db.execSQL("CREATE TABLE dc_exper(" +
				"_id INTEGER PRIMARY KEY AUTOINCREMENT," +
				"id VARCHAR(20)," +
				"title VARCHAR(20)," +
				"author VARCHAR(20)," +
				"authorid VARCHAR(20)," +
				"authorThumb VARCHAR(20)," +
				"date VARCHAR(20)," +
				"filePath VARCHAR(20)," +
				"fileWidth VARCHAR(20)," +
				"fileHeight VARCHAR(20)" +
				")");
		
		db.execSQL("CREATE TABLE dc_data(" +
				"_id INTEGER PRIMARY KEY AUTOINCREMENT," +
				"id VARCHAR(20)," +
				"title VARCHAR(20)," +
				"author VARCHAR(20)," +
				"authorPic VARCHAR(20)," +
				"date VARCHAR(20)," +
				"phase VARCHAR(20)," +
				"type VARCHAR(20)," +
				"thumb VARCHAR(20)," +
				"num VARCHAR(20)" +
				")");
		
		db.execSQL("CREATE TABLE dc_subject(" +
				"_id INTEGER PRIMARY KEY AUTOINCREMENT," +
				"id VARCHAR(20)," +
				"title VARCHAR(20)," +
				"imgUrl VARCHAR(20)," +
				"phase VARCHAR(20)," +
				"date VARCHAR(20)," +
				"num VARCHAR(20)" +
				")");
		
		// dc_banner alone has no id column; its rows carry postId instead, and _id is their only
		// key.
		db.execSQL("CREATE TABLE dc_banner(" +
				"_id INTEGER PRIMARY KEY AUTOINCREMENT," +
				"postId VARCHAR(20)," +
				"pic VARCHAR(20)," +
				"title VARCHAR(20)," +
				"type VARCHAR(20)," +
				"avatorName VARCHAR(20)," +
				"avatorPic VARCHAR(20)" +
				")");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
