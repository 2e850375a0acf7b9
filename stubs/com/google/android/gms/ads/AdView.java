// Stand-in for the mobile ads SDK's banner view, which no registry here serves: it shows no ad,
// and loadAd reports a load at once so the app places the view in its container.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

	private AdListener listener;

	public AdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize size) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	/**
	 * Calls back synchronously inside loadAd; the SDK reports a load later.
	 */
	public void loadAd(AdRequest request) {
		if (listener != null) {
			listener.onAdLoaded();
		}
	}

	public void resume() {
	}

	public void destroy() {
	}
}
