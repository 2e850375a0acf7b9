/*
 * Checks the start screen under Robolectric: the category rows, the More link and its web page,
 * the rating prompt on the sixth start, and where the ad banner sits across resume and pause.
 * start() builds a resumed TopicIndexActivity and drains the main looper, and QuoteScreenTest
 * reuses it. AdState caches a status in a static field for the whole process, so the ad test
 * clears it by reflection around each phase.
 */
package com.LandaDex.BrilliantQuotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {

	static TopicIndexActivity start() {
		TopicIndexActivity activity = Robolectric.buildActivity(TopicIndexActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	@Test
	public void listsEachCategoryWithImageNameAndQuoteCount() {
		ListView list = (ListView) start().findViewById(R.id.categoryView);
		// Two categories are expected, the first with five quotes and the second with two.
		assertEquals(2, list.getAdapter().getCount());
		String[] counts = { "5", "2" };
		for (int i = 0; i < 2; i++) {
			View row = list.getChildAt(i);
			String name = ((TextView) row.findViewById(R.id.category_item_info)).getText().toString();
			// A name must be one capital followed by lowercase letters, so any leftover tag or
			// count text in it fails.
			assertTrue(name, name.matches("[A-Z][a-z]+"));
			assertEquals(counts[i], ((TextView) row.findViewById(R.id.category_item_number)).getText());
			assertNotNull(((ImageView) row.findViewById(R.id.category_item_img)).getDrawable());
		}
		// A recycled row given a line without an image tag shows no image, its name and count.
		View recycled = list.getChildAt(0);
		// Reusing row 0 as convertView checks that the adapter clears the image left by the
		// earlier category and does not only set one when a line has an image tag.
		new CategoryListAdapter(list.getContext(), new ArrayList(Arrays.asList("Plain:3")), null)
				.getView(0, recycled, list);
		assertNull(((ImageView) recycled.findViewById(R.id.category_item_img)).getDrawable());
		assertEquals("Plain", ((TextView) recycled.findViewById(R.id.category_item_info)).getText());
		assertEquals("3", ((TextView) recycled.findViewById(R.id.category_item_number)).getText());
	}

	@Test
	public void moreOpensTheWebPageAndHidesProgressWhenLoaded() {
		TopicIndexActivity activity = start();
		activity.findViewById(R.id.MoreTip).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(More.class.getName(), intent.getComponent().getClassName());
		More more = Robolectric.buildActivity(More.class, intent).setup().get();
		WebView webView = (WebView) more.findViewById(R.id.webView);
		assertEquals(more.getString(R.string.more_url), shadowOf(webView).getLastLoadedUrl());
		// The chrome client is called directly with 99 and then 100; only 100 hides the bar.
		shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 99);
		assertEquals(View.VISIBLE, more.progressBar.getVisibility());
		shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 100);
		assertEquals(View.GONE, more.progressBar.getVisibility());
	}

	@Test
	public void sixthStartAsksForARatingOnce() {
		// Shared preferences persist across start() calls within one test, so the start count
		// grows; starts one to five must show no dialog.
		for (int i = 1; i <= 5; i++) {
			start();
			assertNull(ShadowDialog.getLatestDialog());
		}
		TopicIndexActivity sixth = start();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// Negative dismisses the dialog without starting any activity.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertNull(shadowOf(sixth).getNextStartedActivity());
		// Showing the same dialog again tests the positive button without a seventh start.
		dialog.show();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent view = shadowOf(sixth).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(sixth.getString(R.string.dearuser_appurl), view.getDataString());
		// reset clears the recorded latest dialog, so a null after the next start shows the prompt
		// does not come back once answered.
		ShadowDialog.reset();
		start();
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void bannerIsPlacedOnResumeRemovedOnPauseAndHiddenWhileBlocked() throws Exception {
		ActivityController<TopicIndexActivity> controller =
				Robolectric.buildActivity(TopicIndexActivity.class).setup();
		LinearLayout ad = (LinearLayout) controller.get().findViewById(R.id.ad);
		// Setting adStatus to -1 clears the cached status, so this phase reads the preferences,
		// which hold no error code yet.
		resetAdState();
		// Advances the looper clock 100 ms so delayed banner work runs; the AdView used here calls
		// onAdLoaded inside loadAd.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		// getChildAt(0) is null if nothing was placed, and instanceof is then false.
		assertTrue(ad.getChildAt(0) instanceof com.google.android.gms.ads.AdView);
		controller.pause();
		assertEquals(0, ad.getChildCount());

		// An error code stored with the current time makes the next resume keep the banner out and
		// hide the container.
		controller.get().getSharedPreferences("Global", 0).edit().putInt("ad_error_code", 1)
				.putLong("ad_error_time", System.currentTimeMillis()).commit();
		resetAdState();
		controller.resume();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals(0, ad.getChildCount());
		assertEquals(View.GONE, ad.getVisibility());
		// Cleared again so the error status read into the static does not reach later tests in the
		// same process.
		resetAdState();
	}

	/** AdState caches the stored code for the whole process; each case reads its own. */
	private static void resetAdState() throws Exception {
		// getDeclaredField throws NoSuchFieldException if the field is renamed; a null target
		// works for setInt only because adStatus is a static int.
		Field status = AdState.class.getDeclaredField("adStatus");
		status.setAccessible(true);
		status.setInt(null, -1);
	}
}
