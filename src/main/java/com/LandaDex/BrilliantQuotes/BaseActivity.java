/*
 * A base activity that creates an AdBannerManager in onCreate. While the layout loaded, it clears
 * the ad in onPause and schedules an ad check in onResume. A failed setContentView sets
 * viewFailed, and that switches off both lifecycle calls.
 */
package com.LandaDex.BrilliantQuotes;

import android.app.Activity;
import android.os.Bundle;

public class BaseActivity extends Activity {
	protected boolean viewFailed;
	protected AdBannerManager helper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		helper = new AdBannerManager(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (!viewFailed) {
			helper.clearAd();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (!viewFailed) {
			helper.scheduleCheckAd();
		}
	}

	@Override
	public void setContentView(int layoutId) {
		// The exception is caught so the activity keeps running. viewFailed records the failure so
		// the ad helper is left alone afterwards.
		try {
			super.setContentView(layoutId);
		} catch (Exception e) {
			e.printStackTrace();
			viewFailed = true;
		}
	}
}
