/*
 * Builds the category index. Each decrypted entry of R.array.category with an "[array=name]" tag
 * becomes a category, and the tag is removed to form its display name. A category's count is the
 * summed length of the sub-arrays its array lists, and rows read "display name:count". With
 * exactly one category, the activity tries to open it at once without a back button. A launch
 * counter in preferences shows a dialog on the sixth launch.
 */
package com.LandaDex.BrilliantQuotes;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;

import java.io.InputStream;
import java.util.ArrayList;

public class TopicIndexActivity extends BaseActivity {

	private ListView categoryList = null;
	private int categoryCount = 0;
	/**
	 * Holds "display name:count" strings, one per category in list order, and serves as the
	 * adapter data.
	 */
	private ArrayList categoryKeys = new ArrayList();
	/**
	 * Parallel to categoryKeys: the resource array name at each list position, which openCategory
	 * reads by position.
	 */
	ArrayList categoryArrayNames = new ArrayList();
	private ArrayList categoryAliases = new ArrayList();
	private DesDecrypter decoder = null;

	/**
	 * remove the background image reference
	 */
	private static String stripImageTag(String category) {
		// Removes the "[image=...]" text, with its end taken from the first "]" in the string. For
		// example, "Love[image=drawable:heart]" becomes "Love".
		int fullImageBegin = category.indexOf("[image=");
		int fullImageEnd = -1;
		if (fullImageBegin != -1) {
			fullImageEnd = category.indexOf("]");
		}
		if (fullImageBegin != -1 && fullImageEnd != -1) {
			category = category.replace(category.substring(fullImageBegin,
					fullImageEnd + 1), "");
		}
		return category;
	}

	/**
	 * Does nothing when the array name is empty. The alias is added only when non-empty, and
	 * canBack only when true. With canBack false, this activity finishes after starting the quotes
	 * screen.
	 */
	final void openCategory(int position, boolean canBack) {
		Intent intent = new Intent();
		String arrayName = (String) categoryArrayNames.get(position);
		String alias = (String) categoryAliases.get(position);
		if (arrayName != null && arrayName.length() > 0) {
			intent.putExtra("category", arrayName);
			if (alias != null && alias.length() > 0) {
				intent.putExtra("categoryAlias", alias);
			}
			if (canBack) {
				intent.putExtra("canBack", canBack);
			}
			intent.setClass(TopicIndexActivity.this, BrilliantQuotes.class);
			
			startActivity(intent);
			
			if (!canBack) {
				finish();
			}
		}
	}

	static void openMore(TopicIndexActivity activity) {
		Intent intent = new Intent();
		intent.setClass(activity, More.class);
		activity.startActivity(intent);
	}

	static void openCategoryWithBack(TopicIndexActivity activity, int position) {
		activity.openCategory(position, true);
	}

	// The method that handles loading all the categories and setting up the "category names" we want to display from the file.
	@Override
	protected void onCreate(Bundle savedInstanceState) {
    
        // Initialise the decoder for the category strings.
		decoder = new DesDecrypter();
		// The key for decoder comes from the raw resource R.drawable.icons and is read before any
		// decrypt call.
		InputStream inputStream = getResources().openRawResource(
				R.drawable.icons);
		decoder.readKey(inputStream);
		ArrayList categoryDisplayNames = new ArrayList();
		ArrayList categoryRawNames = new ArrayList();
		
    //Makes the Android Resources accessible.
		Resources resources = getResources();
		String[] categoryString = resources.getStringArray(R.array.category);
		if (categoryString.length > 0) {
			//Loops through the categories to be displayed
			for (int i = 0; i < categoryString.length; i++) {
				//This actually reads and decrypts what was stored in the "category" string 
				String decryptedCat = decoder.decrypt(categoryString[i]);
				// Extract the array name from the [array=...] tag.
				String arrayPrefix = "[array=";
				// The name lies between the prefix and the next "]". For example,
				// "[array=love]Love" gives "love".
				int arrayBegin = decryptedCat.indexOf(arrayPrefix);
				int arrayEnd = -1;
				
				if (arrayBegin != -1) {
					arrayEnd = decryptedCat
							.indexOf("]", arrayBegin);
				}
				String arrayName = null;
				
				if (arrayBegin != -1 && arrayEnd != -1) {
					arrayName = decryptedCat.substring(
							arrayBegin + arrayPrefix.length(),
							arrayEnd);
				}
				
				// Only categories with an array name are kept; the display name is the entry without the tag.
				if (arrayName != null
						&& arrayName.length() != 0) {
					// The entry is decrypted again and its tag text removed, producing the display
					// name added below.
					categoryRawNames.add(arrayName);
					decryptedCat = decoder.decrypt(categoryString[i]);
					String tagPrefix = "[array=";
					int tagBegin = decryptedCat
							.indexOf(tagPrefix);
					int tagEnd = -1;
					
					if (tagBegin != -1) {
						tagEnd = decryptedCat.indexOf("]",
								tagBegin);
					}
					
					if (tagBegin != -1
							&& tagEnd != -1) {
						
						decryptedCat = decryptedCat.replace(decryptedCat
								.substring(tagBegin,
										tagEnd + 1), "");
					}
					categoryDisplayNames.add(decryptedCat);
				}
			}

			// Count the quotes of each category.
			for (int i = 0; i < categoryRawNames.size(); i++) {
				// Index i lines up categoryRawNames with categoryDisplayNames, since both gained
				// an item together above.
				String rawName = (String) categoryRawNames.get(i);
				//We check to see that the current rawname is not null    
				if (rawName == null) {
					continue;
				}
				
				int rawNameId = resources.getIdentifier(rawName, "array",
						getPackageName());
				if (rawNameId == 0) {
					// No such array: the category has no quotes.
					String string = categoryDisplayNames
							.get(i)
							+ ":"
							+ 0;
					// A category without an array is still listed, with count 0. This keeps the
					// three lists aligned with list positions.
					categoryKeys.add(string);
					categoryArrayNames.add(categoryRawNames.get(i));
					categoryAliases.add(stripImageTag((String) categoryDisplayNames
							.get(i)));
					categoryCount++;
					continue;
				}

			String[] foundStrings = resources.getStringArray(rawNameId);

				int total = 0;
				for (int m = 0; m < foundStrings.length; m++) {
					// Each entry decrypts to a sub-array name, and missing sub-arrays add nothing.
					// For example, sub-arrays of 3 and 4 quotes give "Love:7".
					int serialId = resources.getIdentifier(decoder
							.decrypt(foundStrings[m]), "array", getPackageName());
					if (serialId == 0) {
						continue;
					}
					String[] serials = resources.getStringArray(serialId);
					total += serials.length;
				}
				
				//Adds the categories and its name to the arrays.
				String string = categoryDisplayNames.get(i)
						+ ":" + total;
				categoryKeys.add(string);
				categoryArrayNames.add(categoryRawNames.get(i));
				categoryAliases.add(stripImageTag((String) categoryDisplayNames
						.get(i)));
				categoryCount++;
			}
		}

		// The layout setup below runs in this case as well.
		if (categoryCount == 1) {
			openCategory(0, false);
		}


		super.onCreate(savedInstanceState);
		setContentView(R.layout.categorys); 

		Button button = (Button) findViewById(R.id.MoreTip);
		button.setOnClickListener(new TopicIndexClickListener(this));
		moreLayout = (FrameLayout) findViewById(R.id.More_layout);

		button.setOnTouchListener(new TopicIndexTouchListener(this));
		categoryList = (ListView) findViewById(R.id.categoryView);
		categoryList.setDividerHeight(0);
		categoryList.setScrollbarFadingEnabled(true);
		categoryList.setOnItemClickListener(new TopicIndexItemClickListener(this));

		//This adds the stuff we previously loaded into the list of categories. 
		if (categoryCount > 0) {
			// When no category was found, the ListView is left without an adapter.
			CategoryListAdapter listAdapter = new CategoryListAdapter(
					TopicIndexActivity.this, categoryKeys, categoryKeys);
			categoryList.setAdapter(listAdapter);
		}
		SharedPreferences settings = getSharedPreferences(
				getPackageName(), MODE_PRIVATE);
		// The counter is written only while it is 6 or less, so it stops at 6. The dialog
		// therefore shows only on the launch that reaches 6.
		int accessCount = settings.getInt("ACCESS_COUNT", 0);
		accessCount++;
		if (accessCount <= 6) {
			SharedPreferences.Editor spe = settings.edit();
			spe.putInt("ACCESS_COUNT", accessCount);
			spe.commit();
			if (accessCount == 6) {
				// The positive and negative buttons get TopicIndexAppUrlListener and
				// TopicIndexDismissListener respectively.
				AlertDialog ad = new AlertDialog.Builder(this).setTitle(
						R.string.dearuser_title).setMessage(
						R.string.dearuser_content).setPositiveButton(
						R.string.dearuser_OK,
						new TopicIndexAppUrlListener(this)).setNegativeButton(
						R.string.dearuser_skip,
						new TopicIndexDismissListener(this)).create();
				ad.show();
			}
		}
	}

	FrameLayout moreLayout;
}
