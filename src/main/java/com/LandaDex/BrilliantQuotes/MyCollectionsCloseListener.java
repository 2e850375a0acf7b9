/*
 * Closes the stored MyCollections activity on any click.
 */
package com.LandaDex.BrilliantQuotes;

import android.view.View;

final class MyCollectionsCloseListener implements View.OnClickListener {

	final MyCollections activity;

	MyCollectionsCloseListener(MyCollections mc) {
		activity = mc;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}

}
