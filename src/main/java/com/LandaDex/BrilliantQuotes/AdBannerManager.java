/*
 * Builds and shows a banner ad inside the activity's R.id.ad layout, and hides that layout when
 * ads are blocked or no unit id is set. Control flows scheduleCheckAd → AdRefreshHandler (message
 * 0, 100 ms later) → checkAd, which creates one AdView and starts a load. When the load finishes,
 * AdBannerListener calls setAdView to place the view in the container. adView and adContainer are
 * the shared state. clearAd undoes all of it: pending checks, container children and the AdView
 * itself.
 */
package com.LandaDex.BrilliantQuotes;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public final class AdBannerManager {

	private Activity activity;

	// The adContainer is the view that will contain the adView, once it loads.
	private LinearLayout adContainer;

	/**
	 * Holds this manager only weakly, so a pending delayed check does not keep it alive.
	 */
	private final AdRefreshHandler refreshHandler = new AdRefreshHandler(this);

	private String adUnitId = "ca-app-pub-0000000000000000/0000000000";

	AdView adView = null;

	private AdSize adSize = AdSize.SMART_BANNER;

	public AdBannerManager(Activity activity) {
		this.activity = activity;
	}

	private View findAdContainer() {
		adContainer = (LinearLayout) activity.findViewById(R.id.ad);
		return adContainer;
	}

	/**
	 * The listener is detached before destroy so a later callback cannot call setAdView with a
	 * view that is gone. Setting the field to null lets checkAd build a new one.
	 */
	private void destroyAdView() {
		try {
			if (adView != null) {
				adView.setAdListener(null);
				adView.destroy();
				adView = null;
			}
		} catch (Exception e) {
		} catch (Error e) {
		}
	}

	public final void clearAd() {
		// Drops any queued check so a cleared ad is not rebuilt 100 ms later.
		refreshHandler.removeMessages(0);
		if (adContainer != null) {
			adContainer.removeAllViews();
		}
		destroyAdView();
	}

	/**
	 * A view with a parent cannot be added to another ViewGroup, so its current parent is emptied
	 * first. This removes every child of that parent, not just the ad.
	 */
	public final void setAdView(View adView) {
		if (adContainer != null) {
			adContainer.removeAllViews();
		}
		if (adView != null) {
			ViewParent p = adView.getParent();
			if (p != null) {
				ViewGroup root = (ViewGroup) p;
				root.removeAllViews();
			}
			if (adContainer != null) {
				adContainer.addView(adView);
			}
		}
	}

	public final void scheduleCheckAd() {
		refreshHandler.sendEmptyMessageDelayed(0, 100);
	}

	/**
	 * The whole setup runs only while the container is unknown or still empty. Once it holds the
	 * ad, a later call only resumes the existing AdView.
	 */
	public final void checkAd() {
		if (adContainer == null
				|| (adContainer != null && adContainer.getChildCount() <= 0)) {
			Log.e("checkAd", "checkAd");
			findAdContainer();
			if (adContainer != null) {
				if (this.adUnitId != null
						&& !AdState.isAdBlocked(this.activity)) {
					try {
						// Create the adView.
						if (adView == null) {
							// The AdView is built only once and reused for later loads. It uses
							// the application context rather than the activity.
							this.adView = new AdView(this.activity
									.getApplicationContext());
							adView.setAdSize(adSize);
							adView.setAdUnitId(this.adUnitId);
							adView.setAdListener(new AdBannerListener(this));
						}
						if (adView != null) {
							AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
							AdRequest adRequest = adRequestBuilder.build();
							adView.loadAd(adRequest);
						}
					} catch (Error e) {
						e.printStackTrace();
						// On any failure while creating or loading, the view is destroyed so the
						// next check starts from scratch.
						destroyAdView();
					} catch (Exception e) {
						e.printStackTrace();
						destroyAdView();
					}
				} else {
					if (findAdContainer() != null) {
						clearAd();
						// The container is hidden and then forgotten, so a later checkAd looks it
						// up again and re-evaluates the blocked state.
						adContainer.setVisibility(View.GONE);
						adContainer = null;
					}
				}
			}
		} else {
			if (adView != null) {
				adView.resume();
			}
		}
	}
}
