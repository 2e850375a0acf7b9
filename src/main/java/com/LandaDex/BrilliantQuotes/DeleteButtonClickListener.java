/*
 * Forwards a delete button's click, together with the clicked view, to
 * DeletableQuoteAdapter.deleteQuote for the adapter it was created with.
 */
package com.LandaDex.BrilliantQuotes;

import android.view.View;

final class DeleteButtonClickListener implements View.OnClickListener {

	DeleteButtonClickListener(DeletableQuoteAdapter deletableAdapter) {
		adapter = deletableAdapter;
	}

	@Override
	public final void onClick(View v) {
		DeletableQuoteAdapter.deleteQuote(adapter, v);
	}

	final DeletableQuoteAdapter adapter;
}
