package com.valtano.imageloader.core.types;

/**
 * How an image is reduced while it is decoded.
 *
 */
public enum ScaleType {

	/**
	 * Halves the image until it fits within the maximum size: 2000x1500 within 480x800 decodes at
	 * sample size 8 (250x187), since 4 still leaves 500 > 480.
	 */
	IN_SAMPLE_POWER_OF_2;

	/**
	 * The BitmapFactory.Options.inSampleSize for an image of width x height.
	 */
	public int computeSampleSize(int width, int height, int maxWidth, int maxHeight) {
		int sampleSize = 1;
		while (width / sampleSize > maxWidth || height / sampleSize > maxHeight) {
			sampleSize *= 2;
		}
		return sampleSize;
	}
}
