package com.LandaDex.BrilliantQuotes;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.ClipboardManager;

final class BrilliantQuotesMenuListener implements
		android.content.DialogInterface.OnClickListener {

	final BrilliantQuotes activity;

	BrilliantQuotesMenuListener(BrilliantQuotes activity) {
		this.activity = activity;
	}

	/**
	 * which is the chosen item index: 0 adds the current quote to collectionsStore, 1 removes it, 2
	 * copies it, 3 opens SMS. Other values do nothing.
	 */
	public final void onClick(DialogInterface dialog, int which) {
		if (which == 0) {
			this.activity.collectionsStore
					.add(BrilliantQuotes.getShareText(this.activity));
		} else if (which == 1) {
			this.activity.collectionsStore
					.remove(BrilliantQuotes.getShareText(this.activity));
		} else if (which == 2) {
			ClipboardManager clipBoard = (ClipboardManager) activity
					.getSystemService(Context.CLIPBOARD_SERVICE);
			clipBoard
					.setText(BrilliantQuotes.getShareText(this.activity));
			// The copiedMessage code makes the handler show the copy toast.
			this.activity.quoteHandler.sendEmptyMessage(BrilliantQuotes.copiedMessage);
		} else if (which == 3) {
			String shareThis = BrilliantQuotes
					.getShareText(this.activity);

			Intent sms = new Intent(Intent.ACTION_VIEW);
			sms.putExtra("sms_body", shareThis);
			sms.setType("vnd.android-dir/mms-sms");
			this.activity.startActivity(sms);
		}
	}
}
