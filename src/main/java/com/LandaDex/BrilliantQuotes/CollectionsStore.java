/*
 * Wraps the collections table as a list of saved strings. open must run first, because add, remove
 * and getCollections use the database it sets. Each open creates a new CollectionsDbHelper, and
 * close releases both the database and the helper.
 */
package com.LandaDex.BrilliantQuotes;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public final class CollectionsStore {

	private SQLiteDatabase database;
	private CollectionsDbHelper dbHelper;
	private final Context context;

	public CollectionsStore(Context context) {
		this.context = context;
	}

	public final SQLiteDatabase open() {
		this.dbHelper = new CollectionsDbHelper(this, context);
		this.database = this.dbHelper.getWritableDatabase();
		return this.database;
	}

	/**
	 * The value column is unique, so adding a duplicate does not create a second row.
	 * SQLiteDatabase.insert reports that conflict by returning -1 rather than throwing.
	 */
	public final void add(String value) {
		try {
			ContentValues v = new ContentValues();
			v.put("value", value);
			database.insert("collections", null, v);
		} catch (Exception e) {
		}
	}

	public final void close() {
		if (this.database != null) {
			this.database.close();
			this.database = null;
		}
		if (this.dbHelper != null) {
			this.dbHelper.close();
			this.dbHelper = null;
		}
	}

	public final void remove(String value) {
		// Single quotes are doubled so the literal stays valid SQL: "it's" becomes 'it''s'.
		String escaped = value.replaceAll("'", "''");
		database.delete("collections", "value"
				+ " = '" + escaped + "'", null);
	}

	/**
	 * Returns distinct rows in insertion (_id) order. The cursor is already on the first row, or
	 * past the end if the table is empty.
	 */
	public final Cursor getCollections() {
		Cursor cursor = database.query(true, "collections",
				new String[] { "_id", "value" },
				null, null, null, null, "_id", null);
		cursor.moveToFirst();
		return cursor;
	}

}
