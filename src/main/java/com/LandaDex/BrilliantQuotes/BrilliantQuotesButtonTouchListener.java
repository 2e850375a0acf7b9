/*
 * Swaps an ImageButton's drawable between b_p while pressed and b on release.
 */
package com.LandaDex.BrilliantQuotes;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

final class BrilliantQuotesButtonTouchListener implements View.OnTouchListener {

	final BrilliantQuotes activity;

	BrilliantQuotesButtonTouchListener(BrilliantQuotes activity) {
		this.activity = activity;
	}

	public final boolean onTouch(View v, MotionEvent event) {
		// Only down and up are handled. Returning false lets the button's click listener still
		// receive the tap.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			((ImageButton) v).setImageResource(R.drawable.b_p);
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			((ImageButton) v).setImageResource(R.drawable.b);
		}
		// Let the event propagate
		return false;
	}
}
