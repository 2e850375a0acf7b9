/*
 * Lists saved quotes from a collections cursor, with a delete button on each row. A
 * "[image=type:name]" tag in a quote is shown as an inline bitmap no taller than the R.drawable.k
 * icon. Each button carries the row's raw text as its tag. A click removes that text from the
 * CollectionsStore and sends message 1 to the handler passed to the constructor.
 */
package com.LandaDex.BrilliantQuotes;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

public final class DeletableQuoteAdapter extends QuoteCursorAdapter {

	/**
	 * The intrinsic height of R.drawable.k, used as the cap for inline image height.
	 */
	private int maxImageHeight = 0;
	Context context2;
	Handler handler;

	public DeletableQuoteAdapter(Context context, Cursor cursor,
			Handler handler) {
		super(context, cursor);
		this.context2 = context;
		this.handler = handler;
		maxImageHeight = context.getResources().getDrawable(R.drawable.k)
				.getIntrinsicHeight();
	}

	/**
	 * A view without a tag is ignored. The store is opened and closed for each deletion, and the
	 * handler is notified only after the removal.
	 */
	static void deleteQuote(DeletableQuoteAdapter adapter, View v) {
		if (v.getTag() != null) {
			CollectionsStore collection = new CollectionsStore(adapter.context2);
			collection.open();
			collection.remove(v.getTag().toString());
			collection.close();
			adapter.handler.sendEmptyMessage(1);
		}
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View v;
		// Moves the shared cursor to this row before reading column 1, which holds the quote text.
		cursor.moveToPosition(position);
		if (convertView == null) {
			v = LayoutInflater.from(context).inflate(
					R.layout.list_item_with_delete_button, null);
		} else {
			v = convertView;
		}

		TextView tv = (TextView) v.findViewById(R.id.list_tv);

		String text = cursor.getString(1);

		String[] imageInfo = null;
		int imageBegin = text.indexOf("[image=");
		int imageEnd = -1;
		if (imageBegin != -1) {
			imageEnd = text.indexOf("]", imageBegin);
		}
		if (imageBegin != -1 && imageEnd != -1) {
			imageInfo = text.substring(imageBegin + 7,
					imageEnd).split(":");
			Log.v("BeautyTip", "Image file path: " + imageInfo);

			// The tag becomes a single space, so the ImageSpan on character 0 covers that space
			// when the tag led the text.
			text = text.replace(text.substring(imageBegin,
					imageEnd + 1), " ");
		}

		SpannableString ss = new SpannableString(text);
		// The tag must split into exactly two parts. An unknown resource id or an undecodable
		// bitmap leaves the text without an image.
		if (imageInfo != null && imageInfo.length == 2) {
			Resources resources = context.getResources();
			int imageId = resources.getIdentifier(imageInfo[1],
					imageInfo[0], context.getPackageName());
			Bitmap bitmap = null;

			if (imageId != 0) {
				bitmap = BitmapFactory.decodeResource(resources,
						imageId);
			}

			if (bitmap != null) {
				int height = bitmap.getHeight();
				int width = bitmap.getWidth();
				// Taller images are scaled to the cap, keeping the ratio. For example, cap 48 and
				// a 96x64 bitmap give 72x48.
				if (bitmap.getHeight() > maxImageHeight) {
					width = width * maxImageHeight / height;
					height = maxImageHeight;
				}
				bitmap = Bitmap.createScaledBitmap(bitmap,
						width, height, true);
				ss.setSpan(new ImageSpan(bitmap,
						ImageSpan.ALIGN_BOTTOM), 0, 1,
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		tv.setText(ss);

		ImageButton imageButton = (ImageButton) v.findViewById(R.id.btn_delete);
		// The tag holds the text exactly as read from the cursor, image tag included, and that is
		// what deleteQuote passes to remove.
		imageButton.setTag(cursor.getString(1));
		imageButton.setOnClickListener(new DeleteButtonClickListener(this));
		return v;
	}
}
