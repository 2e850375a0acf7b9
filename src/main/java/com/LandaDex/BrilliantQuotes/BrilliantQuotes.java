/*
 * Shows the quotes of one category, named in the intent extras, one at a time in a ViewFlipper.
 * The order is random and is drawn anew once every quote has been shown. The category array holds
 * decrypted names of sub-arrays, and their running lengths map a global quote index back to an
 * array and a position within it. loadQuotes needs quoteFlipper, quoteDecoder and gestureDetector
 * to be set first, as onCreate does. The static helpers take the activity as an argument for
 * navigation, favorites, sharing and the menu.
 */
package com.LandaDex.BrilliantQuotes;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import java.io.InputStream;
import java.util.Random;

public class BrilliantQuotes extends BaseActivity {

	public static int copiedMessage = 1;
	
	/**
	 * The sum of the lengths of all the category's sub-arrays; it is 0 when the category array or
	 * every sub-array is missing.
	 */
	int totalQuotes = 0;
	/**
	 * The position in shuffledOrder of the next quote to show. showNextQuote advances it and
	 * showPreviousQuote moves it back.
	 */
	int currentIndex = 0;
	/**
	 * How many quote views have been added after the welcome view. A view is built only when
	 * currentIndex reaches this count, so going back and then forward reuses views already in the
	 * flipper.
	 */
	int maxShownIndex = 0;
	/**
	 * The text given to the most recent buildQuoteView call, image tag included. addToFavorites
	 * and getShareText read it.
	 */
	String currentQuote = null;
	/**
	 * A random permutation of 0..totalQuotes-1, built in loadQuotes.
	 */
	int[] shuffledOrder;
	private String category = null;
	String categoryAlias = null;
	/**
	 * Entry i is the running total of quotes in sub-arrays 0..i. For example, sizes 3, 0 and 4
	 * give 3, 3, 7.
	 */
	int[] categoryOffsets = null;
	String[] categoryArrays = null;
	CollectionsStore collectionsStore;

	ViewFlipper quoteFlipper;
	private boolean canBack = false;
    DesDecrypter quoteDecoder = null;
	Handler quoteHandler = new CopiedToastHandler(this);

	/**
	 * Builds a scrollable page for one quote and records the quote as currentQuote. A
	 * "[image=type:name]" tag is cut out and replaced with " \n". The named resource is then drawn
	 * as an ImageSpan over the first character, which is the inserted space when the tag opened
	 * the quote.
	 */
	final View buildQuoteView(String quote) {
		LinearLayout layout;
		layout = new LinearLayout(this);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams( //
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.gravity = Gravity.CENTER;
		GestureScrollView sv = new GestureScrollView(this);
		currentQuote = quote;
		String[] imageInfo = null;
		int fullImageBegin = quote.indexOf("[image=");
		int fullImageEnd = -1;
		if (fullImageBegin != -1) {
			// The closing bracket is the first "]" after the tag's start.
			fullImageEnd = quote.indexOf("]", fullImageBegin);
		}
		// The +7 skips "[image=". Splitting the rest on ":" gives the resource type first and the
		// name second, matching the getIdentifier arguments below.
		if (fullImageBegin != -1 && fullImageEnd != -1) {
			imageInfo = quote.substring(fullImageBegin + 7,
					fullImageEnd).split(":");
			quote = quote.replace(quote.substring(fullImageBegin,
					fullImageEnd + 1), " \n");
		}
		TextView realTv = new TextView(this);
		realTv.setTextColor(Color.WHITE);
		realTv.setTypeface(Typeface.SERIF);
		realTv.setTextSize(20);
		SpannableString ss = new SpannableString(quote);
		if (imageInfo != null) {
			Resources resources = getResources();
			int imgId = resources.getIdentifier(imageInfo[1],
					imageInfo[0], getPackageName());
			Bitmap bImg = BitmapFactory.decodeResource(resources, imgId);
			int originalWidth = bImg.getWidth();
			int originalHeight = bImg.getHeight();
			// Fit the image to the flipper width, then shrink it by a fixed margin
			int maxWidth = quoteFlipper.getWidth() - 20;
			// Wide images are capped at the flipper width minus 20, with the height scaled by the
			// same ratio. For example, flipper 480 and image 600x300 give 460x230.
			if (maxWidth < originalWidth) {
				originalHeight = originalHeight * maxWidth / originalWidth;
			} else {
				maxWidth = originalWidth;
			}
			// Both sides then shrink by a further 50 pixels, so the example above is drawn at
			// 410x180.
			Bitmap scaledBitmap = Bitmap.createScaledBitmap(bImg, maxWidth - 50,
					originalHeight - 50, true);
			ss.setSpan(new ImageSpan(scaledBitmap, ImageSpan.ALIGN_BOTTOM), 0, 1,
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		realTv.setScrollbarFadingEnabled(true);
		realTv.setText(ss);
		realTv.setGravity(Gravity.CENTER);
		realTv.setTag("text");
		// The scroll view gets the same detector that onTouchEvent feeds.
		sv.gestureDetector = gestureDetector;
		LinearLayout svLayout = new LinearLayout(this);
		LinearLayout.LayoutParams svLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		svLayoutParams.rightMargin = 5;
		svLayout.addView(realTv, svLayoutParams);
		sv.addView(svLayout);
		layout.addView(sv, layoutParams);
		return layout;
	}

	/**
	 * Resets the flipper to a single welcome page, then rebuilds the sub-array list, the offsets
	 * and a new shuffled order. When the category array does not exist, it returns after the reset
	 * without touching the other fields.
	 */
	final void loadQuotes() {
		quoteFlipper.removeAllViews();
		quoteFlipper.addView(buildQuoteView(getString(R.string.welcome)));
		Resources res = getResources();
		int catId = res.getIdentifier(category, "array", getPackageName());
		if (catId == 0) {
			return;
		} else {
			// Each entry decrypts to the name of a sub-array resource holding the quotes.
			String[] foundArrays = res.getStringArray(catId);
			if (foundArrays.length > 0) {
				categoryArrays = new String[foundArrays.length];
				for (int i = 0; i < foundArrays.length; i++) {
					categoryArrays[i] = quoteDecoder.decrypt(foundArrays[i]);
				}
			}

			if (categoryArrays != null && categoryArrays.length > 0) {
				categoryOffsets = new int[categoryArrays.length];
				int accumOffset = 0;
				for (int i = 0; i < categoryArrays.length; i++) {
					int serialId = res.getIdentifier(categoryArrays[i],
							"array", getPackageName());
					// A missing sub-array adds nothing but keeps its slot, so categoryOffsets
					// stays index-aligned with categoryArrays.
					if (serialId == 0) {
						categoryOffsets[i] = accumOffset;
					} else {
						String[] serialStr = res.getStringArray(serialId);
						accumOffset += serialStr.length;
						categoryOffsets[i] = accumOffset;
					}
				}
				totalQuotes = accumOffset;

				if (totalQuotes != 0) {
					shuffledOrder = new int[totalQuotes];
					int[] tmpShuffled = new int[totalQuotes];
					Random random = new Random();
					for (int i = 0; i < tmpShuffled.length; i++) {
						tmpShuffled[i] = i;
					}

					accumOffset = totalQuotes;
					// Draws without replacement. Each step picks one of the accumOffset values
					// still unused and moves the last unused value into the freed slot. For
					// example, with [0,1,2] and draws 1, 1, 0, the order is [1,2,0].
					for (int i = 0; i < shuffledOrder.length; i++) {
						int r = random.nextInt(accumOffset);
						shuffledOrder[i] = tmpShuffled[r];
						tmpShuffled[r] = tmpShuffled[accumOffset - 1];
						accumOffset--;
					}
					// Both counters return to 0 to match the flipper, which now holds only the
					// welcome view.
					currentIndex = 0;
					maxShownIndex = 0;
					return;
				}
			}
			return;
		}
	}

	/**
	 * Opens a fresh CollectionsStore, adds the current quote and closes the store. Null text,
	 * empty text and the welcome text are skipped, and the toast appears only when a quote was
	 * added.
	 */
	static void addToFavorites(BrilliantQuotes quotes) {
		String quote = "";
		if (quotes.currentQuote != null) {
			quote = quotes.currentQuote;
		}
		if (!"".equals(quote) && !quotes.getString(R.string.welcome).equals(quote)) {
			CollectionsStore col = new CollectionsStore(quotes);
			col.open();
			col.add(quote);
			col.close();
			Toast.makeText(quotes, R.string.add_to_fav, Toast.LENGTH_SHORT).show();
		}
	}

	static void openCollections(BrilliantQuotes quotes) {
		Intent intent = new Intent();
		intent.setClass(quotes, MyCollections.class);
		quotes.startActivity(intent);
	}

	static void showSetupMenu(BrilliantQuotes quotes) {
		CharSequence[] items = { quotes.getResources().getString(R.string.setupbtn1),
				quotes.getResources().getString(R.string.setupbtn2),
				quotes.getResources().getString(R.string.setupbtn3),
				quotes.getResources().getString(R.string.setupbtn4),
				quotes.getResources().getString(R.string.setupbtn5) };
		AlertDialog.Builder builder = new AlertDialog.Builder(quotes);
		builder.setTitle(quotes.getResources().getString(R.string.menu));
		builder.setItems(items, new BrilliantQuotesMenuListener(quotes));
		builder.create().show();
	}

	static String getShareText(BrilliantQuotes quotes) {
		// The share text is the quote, five spaces, then the category alias. It is an empty string
		// when no quote has been built.
		return quotes.currentQuote != null ? quotes.currentQuote + "     " + quotes.categoryAlias : "";
	}

	/**
	 * Does nothing when the category has no quotes. Otherwise it appends a view for
	 * shuffledOrder[currentIndex] when the newest view is on screen, and flips forward.
	 */
	static void showNextQuote(BrilliantQuotes quotes) {
		// Without quotes, currentIndex never moves, so the welcome page stays.
		if (quotes.totalQuotes != 0) {
			// All quotes seen: reshuffle and start again
			if (quotes.currentIndex >= quotes.totalQuotes) {
				// loadQuotes also sets currentIndex and maxShownIndex to 0, so the code below
				// builds the first quote of the new order.
				quotes.loadQuotes();
			}
			quotes.quoteFlipper.setInAnimation(AnimationUtils.loadAnimation(quotes, R.anim.push_left_in));
			quotes.quoteFlipper.setOutAnimation(AnimationUtils.loadAnimation(quotes, R.anim.push_left_out));
			if (quotes.currentIndex >= quotes.maxShownIndex) {
				ViewFlipper flipper = quotes.quoteFlipper;
				String quote;
				if (quotes.shuffledOrder == null) {
					quote = null;
				} else {
					int quoteIndex = quotes.shuffledOrder[quotes.currentIndex];
					// Find the array that holds this quote
					int arrayIndex = 0;
					// Walks the offsets from the last one down for as long as quoteIndex+1 still
					// fits under offset k, ending at the first array whose running total exceeds
					// quoteIndex. With offsets 3,3,7, index 5 gives array 2 and index 2 gives
					// array 0, skipping the empty middle array.
					for (int k = quotes.categoryOffsets.length - 1; k >= 0
							&& quoteIndex + 1 <= quotes.categoryOffsets[k]; k--) {
						arrayIndex = k;
					}
					Resources resources = quotes.getResources();
					int serialId = resources.getIdentifier(quotes.categoryArrays[arrayIndex], "array",
							quotes.getPackageName());
					// Subtracting the preceding running total makes the index local. For index 5
					// in array 2, that is 5-3 = 2.
					if (arrayIndex > 0) {
						quoteIndex -= quotes.categoryOffsets[arrayIndex - 1];
					}
					String encrypted = resources.getStringArray(serialId)[quoteIndex];
					quote = quotes.quoteDecoder.decrypt(encrypted);
				}
				flipper.addView(quotes.buildQuoteView(quote));
				quotes.maxShownIndex++;
			}
			quotes.quoteFlipper.showNext();
			quotes.currentIndex++;
		}
	}

	static void showPreviousQuote(BrilliantQuotes quotes) {
		// At index 0 the welcome page is showing, so there is nothing earlier to flip to.
		if (quotes.currentIndex != 0) {
			quotes.quoteFlipper.setInAnimation(AnimationUtils.loadAnimation(quotes, R.anim.push_right_in));
			quotes.quoteFlipper.setOutAnimation(AnimationUtils.loadAnimation(quotes, R.anim.push_right_out));
			quotes.quoteFlipper.showPrevious();
			quotes.currentIndex--;
		}
	}

	private GestureDetector gestureDetector;

	/**
	 * Requires the intent to carry extras with a "category" string. The decoder key must be read
	 * before loadQuotes runs, because loadQuotes decrypts the sub-array names.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		quoteDecoder = new DesDecrypter();
		// The key for quoteDecoder comes from the raw resource R.drawable.icons.
		InputStream inputStream = getResources().openRawResource(
				R.drawable.icons);
		quoteDecoder.readKey(inputStream);
		category = this.getIntent().getExtras().getString("category");
		categoryAlias = this.getIntent().getExtras().getString("categoryAlias");
		
		TextView catView = (TextView) findViewById(R.id.categoryName);
		// The header shows the alias when one was passed, otherwise the raw array name.
		if (categoryAlias != null) {
			catView.setText(categoryAlias);
		} else {
			catView.setText(category);
		}

		canBack = this.getIntent().getExtras()
				.getBoolean("canBack", false);
		ImageButton backBtn = (ImageButton) findViewById(R.id.backBtn);
		// When canBack is false, the back button is only made invisible; its listeners are still
		// attached below.
		if (!canBack) {
			backBtn.setVisibility(View.INVISIBLE);
		}
		backBtn.setOnClickListener(new BrilliantQuotesCloseListener(this));
		backBtn.setOnTouchListener(new BrilliantQuotesButtonTouchListener(this));

		collectionsStore = new CollectionsStore(this);
		collectionsStore.open();

		Button button = (Button) findViewById(R.id.button1);
		button.setOnClickListener(new BrilliantQuotesClickListener(this));
		smLayout = (FrameLayout) findViewById(R.id.sm_layout);
		button.setOnTouchListener(new BrilliantQuotesTouchListener(this));

		ImageButton likeBtn = (ImageButton) findViewById(R.id.imageButton1);
		likeBtn.setOnClickListener(new BrilliantQuotesActionListener(this));
		likeBtn.setOnTouchListener(new BrilliantQuotesImageTouchListener(this));

		quoteFlipper = (ViewFlipper) findViewById(R.id.viewFlipper1);

		gestureDetector = new GestureDetector(new BrilliantQuotesGestureListener(this));
		// Runs after quoteFlipper and gestureDetector are assigned, because buildQuoteView reads
		// both.
		loadQuotes();
		
		ImageButton setupbtn = (ImageButton)findViewById(R.id.setupbtn);
	    setupbtn.setOnClickListener(new BrilliantQuotesNavListener(this));
	    
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touches that reach the activity go only to the gesture detector, and its result is
		// returned.
		return gestureDetector.onTouchEvent(event);
	}
	
	FrameLayout smLayout;
}
