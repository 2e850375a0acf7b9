/*
 * Gives press feedback on the MyCollections bjLayout background, using sm_p while pressed and sm
 * on release.
 */
package com.LandaDex.BrilliantQuotes;

import android.view.MotionEvent;
import android.view.View;

final class MyCollectionsBackgroundTouchListener implements View.OnTouchListener {

	final MyCollections activity;

	MyCollectionsBackgroundTouchListener(MyCollections mc) {
		activity = mc;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			activity.bjLayout.setBackgroundResource(R.drawable.sm_p);
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			activity.bjLayout.setBackgroundResource(R.drawable.sm);
		}
		// Returning false leaves the event for other handlers such as click listeners.
		return false;
	}
}
