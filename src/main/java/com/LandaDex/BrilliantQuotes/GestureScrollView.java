/*
 * A ScrollView that feeds every touch event to an assigned GestureDetector before its normal
 * scrolling. The detector must be set before the first touch arrives.
 */
package com.LandaDex.BrilliantQuotes;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ScrollView;

public final class GestureScrollView extends ScrollView {

	GestureDetector gestureDetector;

	public GestureScrollView(Context context) {
		super(context);
	}

	@Override
	public final boolean dispatchTouchEvent(MotionEvent ev) {
		gestureDetector.onTouchEvent(ev);
		super.dispatchTouchEvent(ev);
		// Always claiming the event keeps the whole gesture stream coming to this view, whatever
		// the scroll handling returned.
		return true;

	}

	@Override
	public final boolean onTouchEvent(MotionEvent ev) {
		return super.onTouchEvent(ev);
	}

}
