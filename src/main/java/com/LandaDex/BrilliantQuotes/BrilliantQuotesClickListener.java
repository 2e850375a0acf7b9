/*
 * Forwards every click to the static openCollections method with the stored activity.
 */
package com.LandaDex.BrilliantQuotes;

import android.view.View;

final class BrilliantQuotesClickListener implements View.OnClickListener {

	final BrilliantQuotes activity;

	BrilliantQuotesClickListener(BrilliantQuotes activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		BrilliantQuotes.openCollections(this.activity);
	}

}
