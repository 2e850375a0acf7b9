/*
 * Adapts a cursor of saved quotes to list rows, reading the text from column 1 of the row at the
 * requested position. A "[image=type:name]" tag is replaced with a space. When the resource
 * resolves, the image is shown as an ImageSpan on the first character, scaled to no taller than
 * the R.drawable.k icon. The cursor is held, not owned; the code that set the adapter closes it.
 */
package com.LandaDex.BrilliantQuotes;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

public class QuoteCursorAdapter extends BaseAdapter {

	/**
	 * Read once in the constructor and used as the maximum height for inline images.
	 */
	private int imageHeight = 0;

	protected Context context;
	/**
	 * Protected, so the subclass and MyCollections, which closes it, can reach it.
	 */
	protected Cursor cursor;

	public QuoteCursorAdapter(Context context, Cursor cursor) {
		this.context = context;
		this.cursor = cursor;
		imageHeight = context.getResources().getDrawable(R.drawable.k)
				.getIntrinsicHeight();
	}

	@Override
	public int getCount() {
		return cursor.getCount();
	}

	@Override
	public Object getItem(int position) {
		// Returns the shared cursor moved to that row, not a copy, so a later move changes what it
		// points at.
		cursor.moveToPosition(position);
		return cursor;
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as the id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View v;
		cursor.moveToPosition(position);
		// Inflates list_item only when no recycled view is offered.
		if (convertView == null) {
			v = LayoutInflater.from(context).inflate(R.layout.list_item, null);
		} else {
			v = convertView;
		}

		TextView tv = (TextView) v.findViewById(R.id.list_tv_no_delete);

		String text = cursor.getString(1);

		String[] imageInfo = null;
		int start = text.indexOf("[image=");
		int finish = -1;
		if (start != -1) {
			finish = text.indexOf("]", start);
		}

		if (start != -1 && finish != -1) {
			// The +7 skips "[image=". For example, "[image=drawable:sun]" splits into {"drawable",
			// "sun"}, which is the type and the name in that order.
			imageInfo = text.substring(start + 7, finish).split(":");
			Log.v("BeautyTip", "Image file path: " + imageInfo);

			text = text.replace(text.substring(start, finish + 1), " ");
		}

		SpannableString ss = new SpannableString(text);

		if (imageInfo != null && imageInfo.length == 2) {

			Bitmap bitmap = null;
			Resources resources = context.getResources();

			int imageResId = resources.getIdentifier(imageInfo[1], imageInfo[0],
					context.getPackageName());
			if (imageResId != 0) {
				bitmap = BitmapFactory.decodeResource(resources, imageResId);
			}

			if (bitmap != null) {
				int h = bitmap.getHeight();
				int w = bitmap.getWidth();

				// Scale down to the row icon height, keeping the aspect ratio
				if (bitmap.getHeight() > imageHeight) {
					// For example, cap 40 and a 120x80 bitmap give 60x40. Images that fit keep
					// their size.
					w = w * imageHeight / h;
					h = imageHeight;
				}

				bitmap = Bitmap.createScaledBitmap(bitmap, w, h, true);

				ss.setSpan(new ImageSpan(bitmap, ImageSpan.ALIGN_BOTTOM), 0,
						1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}

		tv.setText(ss);
		return v;
	}
}
