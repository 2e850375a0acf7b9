package com.LandaDex.BrilliantQuotes;

import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the tapped category by its list position.
 */
final class TopicIndexItemClickListener implements AdapterView.OnItemClickListener {

	final TopicIndexActivity activity;

	TopicIndexItemClickListener(TopicIndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position,
			long id) {
		// Rows whose categoryArrayNames entry is null ignore taps. Any other row passes its
		// position to openCategoryWithBack.
		if (this.activity.categoryArrayNames.get(position) == null) {
			return;
		} else {
			TopicIndexActivity.openCategoryWithBack(this.activity, position);
		}
	}
}
