/*
 * Keeps the activity given at construction and forwards each click to a static method, passing
 * that activity.
 */
package com.LandaDex.BrilliantQuotes;

import android.view.View;

/**
 * Routes clicks on the attached view to BrilliantQuotes.addToFavorites.
 */
final class BrilliantQuotesActionListener implements View.OnClickListener {
	final BrilliantQuotes activity;

	BrilliantQuotesActionListener(BrilliantQuotes activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		BrilliantQuotes.addToFavorites(this.activity);
	}

}
