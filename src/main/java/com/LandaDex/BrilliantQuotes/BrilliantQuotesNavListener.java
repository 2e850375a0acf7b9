package com.LandaDex.BrilliantQuotes;

import android.view.View;

/**
 * Routes clicks on the attached view to BrilliantQuotes.showSetupMenu.
 */
final class BrilliantQuotesNavListener implements View.OnClickListener {

	final BrilliantQuotes activity;

	BrilliantQuotesNavListener(BrilliantQuotes activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		BrilliantQuotes.showSetupMenu(this.activity);
	}

}
