/*
 * Delays ad checks on the main looper and calls AdBannerManager.checkAd when each message arrives,
 * unless the manager has already been garbage collected.
 */
package com.LandaDex.BrilliantQuotes;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

final class AdRefreshHandler extends Handler {

	WeakReference ref;

	public AdRefreshHandler(AdBannerManager adBannerManager) {
		this.ref = new WeakReference(adBannerManager);
	}

	public final void handleMessage(Message msg) {
		super.handleMessage(msg);

		AdBannerManager adBannerManager = (AdBannerManager) this.ref.get();

		// A cleared weak reference means the manager is gone, and the message is dropped silently.
		if (adBannerManager != null) {
			adBannerManager.checkAd();
		}
	}
}
