package com.valtano.imageloader.core;

import android.graphics.Bitmap;

import com.valtano.imageloader.cache.disk.DiskCache;
import com.valtano.imageloader.cache.memory.MemoryCache;
import com.valtano.imageloader.core.download.ImageDownloader;
import com.valtano.imageloader.core.types.ProcessingType;

import java.util.concurrent.ThreadFactory;

/**
 * Configuration for image loading.
 *
 */
public final class LoaderConfiguration {

	final int threadPoolSize;
	final int threadPriority;
	final int maxImageWidth;
	final int maxImageHeight;
	final Bitmap.CompressFormat compressFormat;
	final int compressQuality;
	final int connectTimeout;

	final boolean debug;

	final DiskCache diskCache;
	final MemoryCache memoryCache;
	final DisplayOptions defaultDisplayOptions;
	final boolean loggingEnabled;
	final ImageDownloader imageDownloader;
	final ProcessingType imageProcessor;
	final ThreadFactory threadFactory;

	LoaderConfiguration(final ConfigBuilder builder) {
		threadPoolSize = builder.threadPoolSize;
		threadPriority = builder.threadPriority;
		maxImageWidth = builder.maxImageWidth;
		maxImageHeight = builder.maxImageHeight;
		compressFormat = builder.compressFormat;
		compressQuality = builder.compressQuality;
		connectTimeout = builder.connectTimeout;

		debug = builder.debug;
		diskCache = builder.diskCache;
		memoryCache = builder.memoryCache;
		defaultDisplayOptions = builder.defaultDisplayOptions;
		loggingEnabled = builder.loggingEnabled;
		imageDownloader = builder.imageDownloader;
		imageProcessor = builder.imageProcessor;
		// Assigned last, so the factory, which receives this object, sees every field above
		// already set.
		threadFactory = new ConfigThreadFactory(this, builder);
	}
}
