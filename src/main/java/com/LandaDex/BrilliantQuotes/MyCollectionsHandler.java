/*
 * Lets code post work to MyCollections on the handler's thread by message code. Only code 1 does
 * anything.
 */
package com.LandaDex.BrilliantQuotes;

import android.os.Handler;
import android.os.Message;

final class MyCollectionsHandler extends Handler {

	final MyCollections activity;

	MyCollectionsHandler(MyCollections mc) {
		// The no-argument Handler constructor binds to the looper of the creating thread.
		super();
		this.activity = mc;
	}

	@Override
	public final void handleMessage(Message msg) {
		// Message 1 calls showDeletableList, and other codes are ignored.
		switch (msg.what) {
		case 1:
			MyCollections.showDeletableList(activity);
			break;
		default:
			break;
		}
		return;
	}
}
