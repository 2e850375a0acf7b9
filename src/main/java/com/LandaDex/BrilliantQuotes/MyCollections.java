/*
 * Shows the saved quotes. onCreate fills the list with a read-only QuoteCursorAdapter, and
 * showDeletableList swaps in a DeletableQuoteAdapter on a new cursor. An empty collection leaves
 * the list with no adapter and its cursor closed. The current adapter's cursor is closed when the
 * adapter is replaced and in onDestroy.
 */
package com.LandaDex.BrilliantQuotes;

import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ListView;

public class MyCollections extends BaseActivity {

	ListView listView;

	final Handler collectionsHandler = new MyCollectionsHandler(this);

	FrameLayout bjLayout;

	/**
	 * Runs a new query on each call, so a later call reflects rows removed in the meantime.
	 */
	static void showDeletableList(MyCollections collections) {
		CollectionsStore col = new CollectionsStore(collections);
		col.open();
		Cursor cursor = col.getCollections();
		col.close();
		if (collections.listView.getAdapter() != null) {
			// The rows shown so far are replaced, so their cursor is closed.
			((QuoteCursorAdapter) collections.listView.getAdapter()).cursor.close();
		}
		// An empty result closes the new cursor and removes the adapter, so no cursor stays open.
		if (cursor.getCount() > 0) {
			DeletableQuoteAdapter adapter = new DeletableQuoteAdapter(collections, cursor,
					collections.collectionsHandler);
			collections.listView.setAdapter(adapter);
		} else {
			cursor.close();
			collections.listView.setAdapter(null);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.collections);
		
		bjLayout = (FrameLayout) findViewById(R.id.bj_layout);
		
		ImageButton backBtn = (ImageButton) findViewById(R.id.backBtn);
		backBtn.setOnClickListener(new MyCollectionsCloseListener(this));
		backBtn.setOnTouchListener(new MyCollectionsTouchListener(this));
		
		Button deleteBtn = (Button) findViewById(R.id.deleteBtn);
		deleteBtn.setOnClickListener(new MyCollectionsClickListener(this));
		deleteBtn.setOnTouchListener(new MyCollectionsBackgroundTouchListener(this));
		
		listView = (ListView) findViewById(R.id.collectionView);
		listView.setDividerHeight(0);
		listView.setScrollbarFadingEnabled(true);

		CollectionsStore col = new CollectionsStore(this);
		col.open();
		Cursor cursor = col.getCollections();
		col.close();
		// Same setup as showDeletableList, but the rows have no delete buttons.
		if (cursor.getCount() > 0) {
			QuoteCursorAdapter adapter = new QuoteCursorAdapter(MyCollections.this, cursor);
			listView.setAdapter(adapter);
		} else {
			cursor.close();
			listView.setAdapter(null);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Only the current adapter's cursor can still be open; earlier ones were closed when they
		// were replaced.
		if (listView.getAdapter() != null) {
			((QuoteCursorAdapter) listView.getAdapter()).cursor.close();
		}
	}
}
