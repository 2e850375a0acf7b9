/*
 * Swaps an ImageButton's drawable between s_p while pressed and s on release.
 */
package com.LandaDex.BrilliantQuotes;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

final class BrilliantQuotesImageTouchListener implements View.OnTouchListener {

	final BrilliantQuotes activity;

	BrilliantQuotesImageTouchListener(BrilliantQuotes activity) {
		this.activity = activity;
	}

	public final boolean onTouch(View v, MotionEvent event) {
		// Any other action leaves the image unchanged. The false return keeps click handling
		// working.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			((ImageButton) v).setImageResource(R.drawable.s_p);
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			((ImageButton) v).setImageResource(R.drawable.s);
		}
		// Let the event propagate
		return false;
	}
}
