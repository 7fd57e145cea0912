/*
 * Opens a version-1 SQLite database with one history table of text records, creating the table on
 * first open.
 */
package com.example.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

//数据库的工具类
public class DBHelper extends SQLiteOpenHelper {

	public DBHelper(Context context) {
		super(context, "mydb1.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table history (_id integer primary key autoincrement,record varchar)");
		Log.i("lkx", "创建表成功");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Upgrading discards every stored record: the table is dropped, then recreated empty.
		db.execSQL("drop table history");
		onCreate(db);
		Log.i("lkx", "创建表成功");
	}

}
