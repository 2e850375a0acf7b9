/*
 * Bridges ad load callbacks back to the AdBannerManager that created it. Only a successful load
 * does anything beyond the default AdListener behaviour.
 */
package com.LandaDex.BrilliantQuotes;

import com.google.android.gms.ads.AdListener;

final class AdBannerListener extends AdListener {

	final AdBannerManager adManager;

	AdBannerListener(AdBannerManager adManager) {
		this.adManager = adManager;
	}

	public final void onAdFailedToLoad(int errorCode) {
		super.onAdFailedToLoad(errorCode);
	}

	public final void onAdLoaded() {
		super.onAdLoaded();
		// Once a load succeeds, the manager's own adView is passed to setAdView, which moves it
		// into the ad container.
		adManager.setAdView(adManager.adView);
	}
}
