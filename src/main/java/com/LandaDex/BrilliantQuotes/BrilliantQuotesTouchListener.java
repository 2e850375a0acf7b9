/*
 * Gives press feedback by changing the background of the activity's smLayout, not the touched
 * view, between sm_p and sm.
 */
package com.LandaDex.BrilliantQuotes;

import android.view.MotionEvent;
import android.view.View;

final class BrilliantQuotesTouchListener implements View.OnTouchListener {

	final BrilliantQuotes activity;

	BrilliantQuotesTouchListener(BrilliantQuotes activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			this.activity.smLayout.setBackgroundResource(R.drawable.sm_p);
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			this.activity.smLayout.setBackgroundResource(R.drawable.sm);
		}
		// Not consuming the event lets the view's click listener still fire.
		return false;
	}
}
