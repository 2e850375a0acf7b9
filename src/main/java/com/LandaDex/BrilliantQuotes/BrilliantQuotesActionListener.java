package com.LandaDex.BrilliantQuotes;

import android.view.View;

/**
 * Routes clicks on the attached view to actionOption on the activity.
 */
final class BrilliantQuotesActionListener implements View.OnClickListener {
	final BrilliantQuotes activity;

	BrilliantQuotesActionListener(BrilliantQuotes appMoment) {
		this.activity = appMoment;
	}

	@Override
	public final void onClick(View v) {
		this.activity.actionOption();
	}

}
