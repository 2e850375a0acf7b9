/*
 * Renders each string in items as one category row holding a title, a number and an optional icon.
 * Each row string is parsed on every getView call. An optional [image=type:name] tag names a
 * resource for the icon, and the text after the last colon is the count. Icons taller than a
 * reference drawable are scaled down to its height with their aspect ratio kept.
 */
package com.LandaDex.BrilliantQuotes;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public final class CategoryListAdapter extends BaseAdapter {

	protected Context context;
	protected ArrayList items;
	protected ArrayList secondaryItems;

	/**
	 * Maximum icon height in pixels, taken once from the intrinsic height of drawable k.
	 */
	private int iconHeight = 0;

	public CategoryListAdapter(Context context, ArrayList items,
			ArrayList secondaryItems) {
		this.context = context;
		this.items = items;
		this.secondaryItems = secondaryItems;
		iconHeight = this.context.getResources()
				.getDrawable(R.drawable.k).getIntrinsicHeight();
	}

	public final int getCount() {
		return items.size();
	}

	public final Object getItem(int position) {
		return items.get(position);
	}

	public final long getItemId(int position) {
		// Row ids are just positions, so they are not stable if items changes.
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Rows are inflated only when no recycled view is offered, and otherwise reused.
			convertView = LayoutInflater.from(context).inflate(
					R.layout.category_item, null);
		}
		TextView info = (TextView) convertView
				.findViewById(R.id.category_item_info);
		TextView num = (TextView) convertView
				.findViewById(R.id.category_item_number);

		ImageView img = (ImageView) convertView
				.findViewById(R.id.category_item_img);
		// A recycled row may still show the previous line's image.
		img.setImageDrawable(null);

		String line = (String) items.get(position);

		String count = null;
		String[] imgInfo = null;
		// Lines may carry an image tag of the form [image=type:name]
		int start = line.indexOf("[image=");
		int end = -1;
		if (start != -1) {
			// end is the first "]" anywhere in the line. For "[image=drawable:love]Love:12", the
			// 7-character prefix is skipped and "drawable:love" is split into type "drawable" and
			// name "love".
			end = line.indexOf("]");
		}
		if (start != -1 && end != -1) {
			imgInfo = line.substring(start + 7, end).split(":");
			String imgTag = line.substring(start, end + 1);
			// The tag is removed before the colon split, so the colon inside the tag does not
			// affect the count.
			line = line.replace(imgTag, "");
		}
		// With any tag removed, the text after the last colon becomes the number and the rest
		// becomes the title: "Love:12" gives "Love" and "12".
		int colonIndex = line.lastIndexOf(":");
		count = line.substring(colonIndex + 1);
		line = line.substring(0, colonIndex);
		// Only a tag with exactly one colon (two parts) is used. getIdentifier returns 0 for an
		// unknown resource, and then no icon is shown.
		if (imgInfo != null && imgInfo.length == 2) {
			Resources res = context.getResources();
			int resId = res.getIdentifier(imgInfo[1], imgInfo[0],
					context.getPackageName());
			Bitmap bitmap = null;
			if (resId != 0) {
				bitmap = BitmapFactory.decodeResource(res, resId);
			}
			if (bitmap != null) {
				int imgHeight = bitmap.getHeight();
				int imgWidth = bitmap.getWidth();
				if (bitmap.getHeight() > iconHeight) {
					// Width is scaled in proportion: a 96x64 bitmap with iconHeight 32 becomes
					// 48x32. Smaller bitmaps keep their size.
					imgWidth = (imgWidth * iconHeight) / imgHeight;
					imgHeight = iconHeight;
				}
				bitmap = Bitmap.createScaledBitmap(bitmap, imgWidth,
						imgHeight, true);
				img.setImageBitmap(bitmap);
			}
		}
		info.setText(line);
		num.setText(count);
		return convertView;
	}
}
