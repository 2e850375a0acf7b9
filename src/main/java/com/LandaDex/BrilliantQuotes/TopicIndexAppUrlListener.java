/*
 * Opens the URL stored in the dearuser_appurl string resource with an ACTION_VIEW intent.
 */
package com.LandaDex.BrilliantQuotes;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class TopicIndexAppUrlListener implements
		android.content.DialogInterface.OnClickListener {

	final TopicIndexActivity activity;

	TopicIndexAppUrlListener(TopicIndexActivity activity) {
		this.activity = activity;
	}

	/**
	 * The same URL is opened whichever dialog button triggered this, because which is ignored.
	 */
	public final void onClick(DialogInterface dialog, int which) {
		Uri uri = Uri.parse(activity.getResources().getString(
				R.string.dearuser_appurl));
		Intent i = new Intent(Intent.ACTION_VIEW, uri);
		activity.startActivity(i);
	}
}
