/*
 * Closes the stored activity on any click of the attached view.
 */
package com.LandaDex.BrilliantQuotes;

import android.view.View;

final class BrilliantQuotesCloseListener implements View.OnClickListener {

	final BrilliantQuotes activity;

	BrilliantQuotesCloseListener(BrilliantQuotes activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.finish();
	}

}
