package com.valtano.imageloader.core;

import android.graphics.Bitmap;

import com.valtano.imageloader.core.display.Displayer;
import com.valtano.imageloader.core.types.ScaleType;

/**
 * Contains options for displaying image:
 * <ul>
 * <li>Stub and failure images
 * <li>Should image be cached in memory
 * <li>Should image be cached on disk
 * <li>Should EXIF parameters be considered
 * <li>Scale type
 * <li>Bitmap config
 * <li>Delay and displayer
 * </ul>
 */
public final class DisplayOptions {

	private final int stubImageRes;
	private final int failureImageRes;
	private final boolean cacheInMemory;
	private final boolean cacheOnDisk;
	private final boolean considerExifParams;
	private final ScaleType imageScaleType;
	private final Bitmap.Config bitmapConfig;
	private final int delay;
	private final Displayer displayer;

	DisplayOptions(OptionsBuilder builder) {
		stubImageRes = builder.stubImageRes;
		failureImageRes = builder.failureImageRes;
		cacheInMemory = builder.cacheInMemory;
		cacheOnDisk = builder.cacheOnDisk;
		considerExifParams = builder.considerExifParams;
		imageScaleType = builder.imageScaleType;
		bitmapConfig = builder.bitmapConfig;
		delay = builder.delay;
		displayer = builder.displayer;
	}

	/**
	 * Uses the builder defaults: no memory or disk caching, no stub or failure images, ARGB_8888
	 * and power-of-two sampling.
	 */
	public static DisplayOptions createDefault() {
		return new OptionsBuilder().build();
	}

	/**
	 * A resource id of 0 means no image.
	 */
	boolean hasStubImage() {
		return stubImageRes != 0;
	}

	boolean hasFailureImage() {
		return failureImageRes != 0;
	}

	/**
	 * Boxes the stored id. It still returns 0 when no stub is set, so check hasStubImage first.
	 */
	Integer getStubImage() {
		return stubImageRes;
	}

	Integer getFailureImage() {
		return failureImageRes;
	}

	boolean isCacheInMemory() {
		return cacheInMemory;
	}

	boolean isCacheOnDisk() {
		return cacheOnDisk;
	}

	boolean isConsiderExifParams() {
		return considerExifParams;
	}

	ScaleType getImageScaleType() {
		return imageScaleType;
	}

	Bitmap.Config getBitmapConfig() {
		return bitmapConfig;
	}

	/**
	 * Only a positive delay counts, so 0 and negative values both mean no delay.
	 */
	boolean hasDelay() {
		return delay > 0;
	}

	int getDelay() {
		return delay;
	}

	Displayer getDisplayer() {
		return displayer;
	}
}
