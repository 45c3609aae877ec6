package com.valtano.imageloader.cache.memory;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

/**
 * Decoded bitmaps by URI, least recently used evicted first once their bytes pass the bound.
 *
 */
public class MemoryCache extends LruCache<String, Bitmap> {

	public MemoryCache(int maxBytes) {
		super(maxBytes);
	}

	@Override
	protected int sizeOf(String uri, Bitmap bitmap) {
		return bitmap.getRowBytes() * bitmap.getHeight();
	}
}
