package com.valtano.imageloader.core;

import android.content.Context;
import android.graphics.Bitmap;

import com.valtano.imageloader.cache.disk.DiskCache;
import com.valtano.imageloader.cache.memory.MemoryCache;
import com.valtano.imageloader.core.download.ImageDownloader;
import com.valtano.imageloader.core.types.ProcessingType;

/**
 * Builder for {@link LoaderConfiguration}. Fields that no setter fills keep their defaults: no
 * disk cache, no image processor and {@link DisplayOptions#createDefault()}.
 *
 */
public class ConfigBuilder {

	int threadPoolSize;
	int threadPriority;
	int maxImageWidth;
	int maxImageHeight;
	Bitmap.CompressFormat compressFormat;
	int compressQuality;
	int connectTimeout;

	boolean debug = false;

	DiskCache diskCache;
	MemoryCache memoryCache;
	DisplayOptions defaultDisplayOptions = DisplayOptions.createDefault();
	boolean loggingEnabled = false;
	ImageDownloader imageDownloader;
	ProcessingType imageProcessor;

	/**
	 * The context is not kept: the caller hands over the memory cache and the downloader.
	 */
	public ConfigBuilder(Context context) {
	}

	/**
	 * Number of threads that load and decode images.
	 */
	public ConfigBuilder threadPoolSize(int threadPoolSize) {
		this.threadPoolSize = threadPoolSize;
		return this;
	}

	/**
	 * An {@link android.os.Process} thread priority for the loading threads, from -20 (most
	 * favourable) to 19; 0 is the default.
	 */
	public ConfigBuilder threadPriority(int threadPriority) {
		this.threadPriority = threadPriority;
		return this;
	}

	/**
	 * Logs every decode: its URI, source size and sample size.
	 */
	public ConfigBuilder writeDebugLogs() {
		this.debug = true;
		return this;
	}

	/**
	 * Kept in the configuration; the downloaders of this app open local streams only.
	 */
	public ConfigBuilder connectTimeout(int connectTimeout) {
		this.connectTimeout = connectTimeout;
		return this;
	}

	/**
	 * Logs images that cannot be opened or decoded.
	 */
	public ConfigBuilder enableLogging() {
		this.loggingEnabled = true;
		return this;
	}

	/**
	 * Images are decoded down to fit within maxImageWidth x maxImageHeight. The format and quality
	 * are kept for saving decoded images; no disk cache is configured here.
	 */
	public ConfigBuilder imageExtraOptions(int maxImageWidth, int maxImageHeight,
			Bitmap.CompressFormat compressFormat, int compressQuality) {
		this.maxImageWidth = maxImageWidth;
		this.maxImageHeight = maxImageHeight;
		this.compressFormat = compressFormat;
		this.compressQuality = compressQuality;
		return this;
	}

	public ConfigBuilder memoryCache(MemoryCache memoryCache) {
		this.memoryCache = memoryCache;
		return this;
	}

	public ConfigBuilder imageDownloader(ImageDownloader imageDownloader) {
		this.imageDownloader = imageDownloader;
		return this;
	}

	public LoaderConfiguration build() {
		return new LoaderConfiguration(this);
	}
}
