package com.braritro.autoinstaller.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * Turns an icon into the text kept in the icon column and back: PNG bytes in Base64. Null stays
 * null.
 */
public class IconCodec {

	public static String encode(Drawable icon) {
		if (icon == null)
			return null;
		Bitmap bitmap = Bitmap.createBitmap(Math.max(icon.getIntrinsicWidth(), 1),
				Math.max(icon.getIntrinsicHeight(), 1), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		icon.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
		icon.draw(canvas);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
	}

	public static Drawable decode(String text) {
		if (text == null)
			return null;
		byte[] bytes = Base64.decode(text, Base64.DEFAULT);
		return new BitmapDrawable(null, BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
	}
}
