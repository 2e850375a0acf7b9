package com.LandaDex.BrilliantQuotes;

import android.os.Handler;
import android.os.Message;

final class MyCollectionsHandler extends Handler {

	final MyCollections activity;

	MyCollectionsHandler(MyCollections mc) {
		super();
		this.activity = mc;
	}

	@Override
	public final void handleMessage(Message msg) {
		// Message 1 calls setDefaultQuoteCount, and other codes are ignored.
		switch (msg.what) {
		case 1:
			activity.setDefaultQuoteCount();
			break;
		default:
			break;
		}
		return;
	}
}
