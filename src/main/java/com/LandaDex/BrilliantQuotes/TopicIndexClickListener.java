/*
 * Keeps the activity given at construction and passes it to the static openMore on each click.
 */
package com.LandaDex.BrilliantQuotes;

import android.view.View;

/**
 * Click handler that calls TopicIndexActivity.openMore.
 */
final class TopicIndexClickListener implements View.OnClickListener {

	final TopicIndexActivity activity;

	TopicIndexClickListener(TopicIndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		TopicIndexActivity.openMore(this.activity);
	}

}
