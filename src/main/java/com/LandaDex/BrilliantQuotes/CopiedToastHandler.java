package com.LandaDex.BrilliantQuotes;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class CopiedToastHandler extends Handler {

	final BrilliantQuotes activity;

	CopiedToastHandler(BrilliantQuotes activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);

		try {
			// Only the copiedMessage code shows the copycb toast, which the menu listener sends
			// after copying.
			if (msg.what == BrilliantQuotes.copiedMessage) {
				Toast.makeText(this.activity, R.string.copycb,
						Toast.LENGTH_LONG).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
