/*
 * Drives the quote screen under Robolectric. It opens the first category from the start screen,
 * simulates taps and swipes as raw touch events, and checks the shuffled quote order, the like
 * button, the options menu, the saved-collections screen and image tags inside quotes. The helpers
 * keep no state: each test builds a fresh activity, and saved quotes are read back through a new
 * CollectionsStore, which each test expects to start empty. The touch and menu helpers idle the
 * main looper, so flipper and store changes are done before the next assertion.
 */
package com.LandaDex.BrilliantQuotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class QuoteScreenTest {

	/** Opens the first category (five quotes over two sub-arrays) by its row on the start screen. */
	static BrilliantQuotes open() {
		TopicIndexActivity start = StartScreenTest.start();
		ListView list = (ListView) start.findViewById(R.id.categoryView);
		// Clicking row 0 fires the list's item listener; getNextStartedActivity returns the intent
		// it started, or null if none was started.
		list.performItemClick(list.getChildAt(0), 0, 0);
		Intent intent = shadowOf(start).getNextStartedActivity();
		// Passing the recorded intent keeps any extras the start screen put into it.
		BrilliantQuotes quotes = Robolectric.buildActivity(BrilliantQuotes.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return quotes;
	}

	/**
	 * Sends a down, a midway move and an up at y=200, 10 ms apart. With 300 to 50 the finger moves
	 * 250 px left, which the tests expect to go to the next quote, and 50 to 300 goes back.
	 */
	static void swipe(BrilliantQuotes quotes, float fromX, float toX) {
		long t = SystemClock.uptimeMillis();
		quotes.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 200, 0));
		quotes.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 200, 0));
		quotes.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, toX, 200, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void tap(BrilliantQuotes quotes) {
		// A down and an up at the same x with no movement, which the tests expect to advance like
		// a forward swipe.
		swipe(quotes, 150, 150);
	}

	static CharSequence shown(BrilliantQuotes quotes) {
		// Each quote view tags its TextView "text"; findViewWithTag gives null if the tag is
		// missing, and getText then throws.
		return ((TextView) quotes.quoteFlipper.getCurrentView().findViewWithTag("text")).getText();
	}

	static List<String> stored(Context context) {
		CollectionsStore store = new CollectionsStore(context);
		store.open();
		Cursor cursor = store.getCollections();
		List<String> values = new ArrayList<String>();
		for (int i = 0; i < cursor.getCount(); i++) {
			cursor.moveToPosition(i);
			// Column 1 holds the stored text, and rows are read in cursor order, so get(0) is the
			// first row the store returns.
			values.add(cursor.getString(1));
		}
		store.close();
		return values;
	}

	/** The texts of the quote views, after the welcome view. */
	static List<CharSequence> quoteTexts(BrilliantQuotes quotes) {
		List<CharSequence> texts = new ArrayList<CharSequence>();
		// Starts at 1 because child 0 of the flipper is the welcome view.
		for (int i = 1; i < quotes.quoteFlipper.getChildCount(); i++) {
			texts.add(((TextView) quotes.quoteFlipper.getChildAt(i).findViewWithTag("text")).getText());
		}
		return texts;
	}

	/** Counts the quote views, after checking that no quote is shown twice. */
	static int distinctQuotes(BrilliantQuotes quotes) {
		HashSet<String> seen = new HashSet<String>();
		for (CharSequence text : quoteTexts(quotes)) {
			// HashSet.add returns false for a repeat, which fails with the repeated text as the
			// message.
			assertTrue(text.toString(), seen.add(text.toString()));
		}
		return seen.size();
	}

	@Test
	public void tapsAndFlingsStepThroughShuffledQuotes() {
		BrilliantQuotes quotes = open();
		String welcome = quotes.getString(R.string.welcome);
		assertEquals(welcome, shown(quotes).toString());
		tap(quotes);
		CharSequence first = shown(quotes);
		assertFalse(welcome.equals(first.toString()));
		// A left swipe moves forward from the first quote to the second.
		swipe(quotes, 300, 50);
		CharSequence second = shown(quotes);
		// Going back must show the first quote's text again, not a new draw.
		swipe(quotes, 50, 300);
		assertEquals(first, shown(quotes));
		// Going forward again must reuse the quote view already built, so the same second quote
		// returns.
		swipe(quotes, 300, 50);
		assertEquals(second, shown(quotes));
		tap(quotes);
		// Welcome, first, second and a tapped third give three quote views, with no repeats.
		assertEquals(3, distinctQuotes(quotes));
		tap(quotes);
		tap(quotes);
		// Two more taps reach all five quotes of the category with none repeated, so each shuffle
		// draws every quote once.
		assertEquals(5, distinctQuotes(quotes));
		boolean image = false;
		for (CharSequence text : quoteTexts(quotes)) {
			// Only spans overlapping offsets 0 to 1 are counted, so some quote must begin with an
			// image; |= keeps a single hit.
			image |= ((Spanned) text).getSpans(0, 1, ImageSpan.class).length == 1;
		}
		assertTrue(image);
		tap(quotes);
		// A new shuffle: the welcome view and its first quote.
		assertEquals(2, quotes.quoteFlipper.getChildCount());
		// currentIndex counts flipper children, so 1 is the first quote after the welcome at 0.
		assertEquals(1, quotes.currentIndex);
	}

	@Test
	public void backButtonClosesTheQuoteScreen() {
		BrilliantQuotes quotes = open();
		View back = quotes.findViewById(R.id.backBtn);
		assertEquals(View.VISIBLE, back.getVisibility());
		back.performClick();
		assertTrue(quotes.isFinishing());
	}

	@Test
	public void likeStoresTheQuoteOnScreenButNeverTheWelcome() {
		BrilliantQuotes quotes = open();
		quotes.findViewById(R.id.imageButton1).performClick();
		assertTrue(stored(quotes).isEmpty());
		tap(quotes);
		quotes.findViewById(R.id.imageButton1).performClick();
		// Like stores the raw currentQuote, while the menu's add item stores the share text
		// instead.
		assertEquals(quotes.currentQuote, stored(quotes).get(0));
		// A single press writes exactly one row.
		assertEquals(1, stored(quotes).size());
		assertEquals(quotes.getString(R.string.add_to_fav), ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Opens the dialog from setupbtn, checks it has five items, clicks one by index and drains the
	 * looper. The test below expects 0 to add, 1 to remove, 2 to copy, 3 to start an SMS, and 4 to
	 * start nothing.
	 */
	static void chooseFromMenu(BrilliantQuotes quotes, int item) {
		quotes.findViewById(R.id.setupbtn).performClick();
		AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(5, shadowOf(menu).getItems().length);
		shadowOf(menu).clickOnItem(item);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void menuAddsRemovesCopiesAndSends() {
		BrilliantQuotes quotes = open();
		tap(quotes);
		// Taken once before any menu action, so every check compares against the same text.
		String share = BrilliantQuotes.getShareText(quotes);
		chooseFromMenu(quotes, 0);
		assertEquals(share, stored(quotes).get(0));
		chooseFromMenu(quotes, 1);
		// Remove must match the row that add wrote, leaving the store empty.
		assertTrue(stored(quotes).isEmpty());
		chooseFromMenu(quotes, 2);
		ClipboardManager clipboard = (ClipboardManager) quotes.getSystemService(Context.CLIPBOARD_SERVICE);
		// getPrimaryClip is null if nothing was copied, and this line then throws instead of
		// failing the assertion.
		assertEquals(share, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		assertEquals(quotes.getString(R.string.copycb), ShadowToast.getTextOfLatestToast());
		chooseFromMenu(quotes, 3);
		Intent sms = shadowOf(quotes).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, sms.getAction());
		assertEquals(share, sms.getStringExtra("sms_body"));
		chooseFromMenu(quotes, 4);
		// Item 4 starts no activity and leaves the store as empty as the earlier remove left it.
		assertEquals(null, shadowOf(quotes).getNextStartedActivity());
		assertTrue(stored(quotes).isEmpty());
	}

	@Test
	public void myCollectionsListsAndDeletesSavedQuotes() {
		BrilliantQuotes quotes = open();
		tap(quotes);
		quotes.findViewById(R.id.imageButton1).performClick();
		// Liking after a second tap stores a different quote, so the collection holds two rows.
		tap(quotes);
		quotes.findViewById(R.id.imageButton1).performClick();
		// button1 starts MyCollections; the recorded intent is then replayed into a built
		// activity.
		quotes.findViewById(R.id.button1).performClick();
		Intent intent = shadowOf(quotes).getNextStartedActivity();
		MyCollections collections = Robolectric.buildActivity(MyCollections.class, intent).setup().get();
		ListView list = collections.listView;
		assertEquals(2, list.getAdapter().getCount());
		assertTrue(list.getAdapter() instanceof QuoteCursorAdapter);

		// deleteBtn swaps the list into delete mode, with a different adapter type whose rows
		// carry list_tv and btn_delete.
		collections.findViewById(R.id.deleteBtn).performClick();
		assertTrue(list.getAdapter() instanceof DeletableQuoteAdapter);
		// A null convertView makes the adapter inflate a fresh row, whatever the ListView has laid
		// out.
		View row = list.getAdapter().getView(0, null, list);
		String first = ((TextView) row.findViewById(R.id.list_tv)).getText().toString();
		row.findViewById(R.id.btn_delete).performClick();
		// Idling lets any posted refresh of the adapter run before its count is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, list.getAdapter().getCount());
		View left = list.getAdapter().getView(0, null, list);
		// The remaining row must differ from the deleted one, so the click removed its own row and
		// not just the last one.
		assertFalse(first.equals(((TextView) left.findViewById(R.id.list_tv)).getText().toString()));
		// The delete must reach the database, not only the adapter.
		assertEquals(1, stored(collections).size());

		collections.findViewById(R.id.backBtn).performClick();
		assertTrue(collections.isFinishing());
	}

	static boolean hasImage(View view) {
		Spanned text = (Spanned) ((TextView) view).getText();
		// The raw "[image=" text must be gone and exactly one ImageSpan must overlap offsets 0 to
		// 1. In the test below the tag ends the quote, so the shown image must still reach the
		// start of the text.
		return !text.toString().contains("[image=") && text.getSpans(0, 1, ImageSpan.class).length == 1;
	}

	@Test
	public void aBracketBeforeTheImageTagStillShowsTheImage() {
		// The plain bracket pair ahead of the tag checks that only the "[image=" form is treated
		// as an image tag.
		String quote = "Say [sic] it [image=drawable:quote_sun]";
		BrilliantQuotes quotes = open();
		// buildQuoteView renders one quote directly, without stepping through a shuffle.
		assertTrue(hasImage(quotes.buildQuoteView(quote).findViewWithTag("text")));
		CollectionsStore store = new CollectionsStore(quotes);
		store.open();
		// Written straight into the store, so MyCollections, started without an intent, lists it
		// as its only row.
		store.add(quote);
		store.close();
		MyCollections collections = Robolectric.buildActivity(MyCollections.class).setup().get();
		ListView list = collections.listView;
		// In normal mode rows show their text in list_tv_no_delete, and in delete mode in list_tv;
		// both must render the image.
		assertTrue(hasImage(list.getAdapter().getView(0, null, list).findViewById(R.id.list_tv_no_delete)));
		collections.findViewById(R.id.deleteBtn).performClick();
		assertTrue(hasImage(list.getAdapter().getView(0, null, list).findViewById(R.id.list_tv)));
	}
}
