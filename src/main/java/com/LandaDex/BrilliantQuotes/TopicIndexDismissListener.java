/*
 * Closes the dialog that raised the click, whichever button was chosen.
 */
package com.LandaDex.BrilliantQuotes;

import android.content.DialogInterface;

final class TopicIndexDismissListener implements
		android.content.DialogInterface.OnClickListener {

	final TopicIndexActivity activity;

	TopicIndexDismissListener(TopicIndexActivity activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
