package com.LandaDex.BrilliantQuotes;

import android.view.GestureDetector;
import android.view.MotionEvent;

public final class BrilliantQuotesGestureListener extends
		GestureDetector.SimpleOnGestureListener {

	final BrilliantQuotes activity;

	public BrilliantQuotesGestureListener(BrilliantQuotes appMoment) {
		this.activity = appMoment;
	}

	public final boolean onDown(MotionEvent arg0) {
		return false;
	}

	@Override
	public final boolean onFling(MotionEvent arg0, MotionEvent arg1,
			float arg2, float arg3) {
		boolean ret = true;
		// A horizontal fling of more than 120 px is consumed. Right-to-left calls showNextQuote,
		// left-to-right calls showPreviousQuote, and shorter flings return false.
		if (arg0.getX() - arg1.getX() > 120) {
			BrilliantQuotes.showNextQuote(this.activity);
		} else if (arg0.getX() - arg1.getX() < -120) {
			BrilliantQuotes.showPreviousQuote(this.activity);
		} else {
			ret = false;
		}
		return ret;

	}

	@Override
	public final void onLongPress(MotionEvent arg0) {

	}

	public final boolean onScroll(MotionEvent e1, MotionEvent e2,
			float distanceX, float distanceY) {

		return super.onScroll(e1, e2, distanceX, distanceY);
	}

	public final void onShowPress(MotionEvent arg0) {
		super.onShowPress(arg0);
	}

	public final boolean onSingleTapConfirmed(MotionEvent arg0) {
		return false;
	}

	@Override
	public final boolean onSingleTapUp(MotionEvent arg0) {
		// Any single tap also calls showNextQuote and is consumed.
		BrilliantQuotes.showNextQuote(this.activity);
		return true;
	}

}
