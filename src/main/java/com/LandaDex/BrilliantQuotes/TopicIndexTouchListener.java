package com.LandaDex.BrilliantQuotes;

import android.view.MotionEvent;
import android.view.View;

final class TopicIndexTouchListener implements View.OnTouchListener {

	final TopicIndexActivity activity;

	TopicIndexTouchListener(TopicIndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		// While pressed, moreLayout shows sc_p, and it goes back to sc on release.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			this.activity.moreLayout.setBackgroundResource(R.drawable.sc_p);
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			this.activity.moreLayout.setBackgroundResource(R.drawable.sc);
		}
		// Returning false leaves the event to other handlers, such as click listeners.
		return false;
	}
}
