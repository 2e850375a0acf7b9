/*
 * Keeps link navigation inside the same WebView by loading each clicked URL there and reporting it
 * as handled.
 */
package com.LandaDex.BrilliantQuotes;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class MoreWebViewClient extends WebViewClient {

	final More activity;

	MoreWebViewClient(More more) {
		this.activity = more;
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
