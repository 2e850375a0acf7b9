/*
 * Loads the page named by more_url into a WebView whose web and chrome clients both receive this
 * activity, so the chrome client can reach progressBar.
 */
package com.LandaDex.BrilliantQuotes;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * Shows the more_url page in a WebView. MoreChromeClient hides progressBar once loading is done.
 */
public class More extends BaseActivity {

	ProgressBar progressBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more);
		// Assigned before loadUrl so the field is set before any progress callback reaches the
		// chrome client.
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		WebView webView = (WebView) findViewById(R.id.webView);
		webView.setWebViewClient(new MoreWebViewClient(this));
		webView.setWebChromeClient(new MoreChromeClient(this));
		webView.loadUrl(getString(R.string.more_url));
	}
}
