package com.LandaDex.BrilliantQuotes;

import android.view.GestureDetector;
import android.view.MotionEvent;

public final class BrilliantQuotesGestureListener extends
		GestureDetector.SimpleOnGestureListener {

	final BrilliantQuotes activity;

	public BrilliantQuotesGestureListener(BrilliantQuotes activity) {
		this.activity = activity;
	}

	public final boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public final boolean onFling(MotionEvent e1, MotionEvent e2,
			float velocityX, float velocityY) {
		boolean ret = true;
		// A horizontal fling of more than 120 px is consumed. Right-to-left calls showNextQuote,
		// left-to-right calls showPreviousQuote, and shorter flings return false.
		if (e1.getX() - e2.getX() > 120) {
			BrilliantQuotes.showNextQuote(this.activity);
		} else if (e1.getX() - e2.getX() < -120) {
			BrilliantQuotes.showPreviousQuote(this.activity);
		} else {
			ret = false;
		}
		return ret;

	}

	@Override
	public final void onLongPress(MotionEvent e) {

	}

	public final boolean onScroll(MotionEvent e1, MotionEvent e2,
			float distanceX, float distanceY) {

		return super.onScroll(e1, e2, distanceX, distanceY);
	}

	public final void onShowPress(MotionEvent e) {
		super.onShowPress(e);
	}

	public final boolean onSingleTapConfirmed(MotionEvent e) {
		return false;
	}

	@Override
	public final boolean onSingleTapUp(MotionEvent e) {
		// Any single tap also calls showNextQuote and is consumed.
		BrilliantQuotes.showNextQuote(this.activity);
		return true;
	}

}
