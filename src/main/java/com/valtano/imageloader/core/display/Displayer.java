package com.valtano.imageloader.core.display;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Shows a loaded bitmap in its ImageView. Called on the main thread.
 *
 */
public class Displayer {

	/**
	 * Sets the bitmap as it is, without animation.
	 */
	public static Displayer createDefault() {
		return new Displayer();
	}

	public void display(Bitmap bitmap, ImageView imageView) {
		imageView.setImageBitmap(bitmap);
	}
}
