/*
 * Hides the More activity's progress bar once the page reports 100% progress.
 */
package com.LandaDex.BrilliantQuotes;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class MoreChromeClient extends WebChromeClient {

	final More activity;

	MoreChromeClient(More more) {
		this.activity = more;

	}

	@Override
	public final void onProgressChanged(final WebView view, int newProgress) {
		if (newProgress == 100) {
			activity.progressBar.setVisibility(View.GONE);
		}
	}

}
