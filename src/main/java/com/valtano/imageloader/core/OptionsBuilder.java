package com.valtano.imageloader.core;

import android.graphics.Bitmap;

import com.valtano.imageloader.core.display.Displayer;
import com.valtano.imageloader.core.types.ScaleType;

/**
 * Builder for {@link DisplayOptions}
 *
 */
public class OptionsBuilder {

	int stubImageRes = 0;
	int failureImageRes = 0;
	boolean cacheInMemory = false;
	boolean cacheOnDisk = false;
	boolean considerExifParams = false;
	ScaleType imageScaleType = ScaleType.IN_SAMPLE_POWER_OF_2;
	Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;
	int delay = 0;
	Displayer displayer = Displayer.createDefault();

	/**
	 * Builds configured {@link DisplayOptions} object
	 */
	public DisplayOptions build() {
		return new DisplayOptions(this);
	}
}
