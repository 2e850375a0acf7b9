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
		// While pressed, moreLayout shows sc_p, and it goes back to sc on release or cancel.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			this.activity.moreLayout.setBackgroundResource(R.drawable.sc_p);
		} else if (event.getAction() == MotionEvent.ACTION_UP
				|| event.getAction() == MotionEvent.ACTION_CANCEL) {
			this.activity.moreLayout.setBackgroundResource(R.drawable.sc);
		}
		// Returning false leaves the event to other handlers, such as click listeners.
		return false;
	}
}
