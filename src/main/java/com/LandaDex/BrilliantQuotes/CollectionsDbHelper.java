/*
 * Defines the SQLite database behind CollectionsStore. It holds a collections table of unique,
 * non-null text values, plus a my_count table. The schema is created only on the first open of
 * database version 1.
 */
package com.LandaDex.BrilliantQuotes;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

final class CollectionsDbHelper extends SQLiteOpenHelper {

	final CollectionsStore store;

	public CollectionsDbHelper(CollectionsStore cs, Context context) {
		// Database file name and schema version 1. Raising the version would route existing
		// installs to onUpgrade instead of onCreate.
		super(context, "BrilliantQuotes_collections", null, 1);

		store = cs;

	}

	@Override
	public final synchronized void close() {
		super.close();
	}

	@Override
	public final void onCreate(SQLiteDatabase db) {
		db.execSQL("create table collections (_id integer primary key autoincrement,value text unique not null);");

		// my_count starts with a single row whose count is 0, inserted in the same creation pass.
		db.execSQL("create table my_count (_id integer primary key autoincrement,count integer unique not null);");
		final ContentValues initialValues = new ContentValues();
		initialValues.put("count", 0);
		db.insert("my_count", null, initialValues);
	}

	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion,
			int newVersion) {
	}
}
