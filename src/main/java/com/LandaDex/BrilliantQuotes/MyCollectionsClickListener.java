package com.LandaDex.BrilliantQuotes;

import android.view.View;

final class MyCollectionsClickListener implements View.OnClickListener {

	final MyCollections activity;

	MyCollectionsClickListener(MyCollections mc) {
		activity = mc;
	}

	@Override
	public final void onClick(View v) {
		// Calls showDeletableList directly, just as message 1 does in MyCollectionsHandler.
		MyCollections.showDeletableList(activity);
	}

}
