package com.valtano.imageloader.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import com.valtano.imageloader.core.download.ImageDownloader;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads images into ImageViews: decodes off the main thread on the configured threads and shows
 * the result on the main thread. {@link #init} must be called before {@link #displayImage}.
 *
 */
public class ImageLoader {

	private static final String TAG = "ImageLoader";

	private static ImageLoader instance;

	private LoaderConfiguration configuration;
	private ExecutorService executor;
	private Handler mainHandler;

	public static synchronized ImageLoader getInstance() {
		if (instance == null) {
			instance = new ImageLoader();
		}
		return instance;
	}

	/**
	 * Replaces any earlier configuration. The earlier threads finish the loads already queued and
	 * then stop.
	 */
	public synchronized void init(LoaderConfiguration configuration) {
		if (executor != null) {
			executor.shutdown();
		}
		this.configuration = configuration;
		executor = Executors.newFixedThreadPool(configuration.threadPoolSize,
				configuration.threadFactory);
		mainHandler = new Handler(Looper.getMainLooper());
	}

	/**
	 * Shows a bitmap from the memory cache at once; otherwise shows the stub image, if any, and
	 * queues the load. A load that fails shows the failure image, if any.
	 */
	public synchronized void displayImage(final String uri, final ImageView imageView) {
		final LoaderConfiguration config = configuration;
		final DisplayOptions options = config.defaultDisplayOptions;
		Bitmap cached = config.memoryCache.get(uri);
		if (cached != null) {
			options.getDisplayer().display(cached, imageView);
			return;
		}
		if (options.hasStubImage()) {
			imageView.setImageResource(options.getStubImage());
		}
		final Handler handler = mainHandler;
		executor.execute(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap = load(config, options, uri);
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (bitmap != null) {
							options.getDisplayer().display(bitmap, imageView);
						} else if (options.hasFailureImage()) {
							imageView.setImageResource(options.getFailureImage());
						}
					}
				});
			}
		});
	}

	public void clearMemoryCache() {
		configuration.memoryCache.evictAll();
	}

	/**
	 * Runs on a loading thread. Reads the image's size first, then decodes it with the sample size
	 * that the options' scale type gives for the configured maximum size. Returns null when the
	 * image cannot be opened or decoded.
	 */
	private static Bitmap load(LoaderConfiguration config, DisplayOptions options, String uri) {
		try {
			if (options.hasDelay()) {
				Thread.sleep(options.getDelay());
			}
			URI imageUri = new URI(uri);
			BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
			decodeOptions.inJustDecodeBounds = true;
			decode(config.imageDownloader, imageUri, decodeOptions);
			decodeOptions.inJustDecodeBounds = false;
			decodeOptions.inSampleSize = options.getImageScaleType().computeSampleSize(
					decodeOptions.outWidth, decodeOptions.outHeight,
					config.maxImageWidth, config.maxImageHeight);
			decodeOptions.inPreferredConfig = options.getBitmapConfig();
			if (config.debug) {
				Log.d(TAG, "Decoding " + uri + " (" + decodeOptions.outWidth + "x"
						+ decodeOptions.outHeight + ") with sample size " + decodeOptions.inSampleSize);
			}
			Bitmap bitmap = decode(config.imageDownloader, imageUri, decodeOptions);
			if (bitmap == null) {
				if (config.loggingEnabled) {
					Log.w(TAG, "Cannot decode " + uri);
				}
			} else if (options.isCacheInMemory()) {
				config.memoryCache.put(uri, bitmap);
			}
			return bitmap;
		} catch (IOException | URISyntaxException | InterruptedException e) {
			if (config.loggingEnabled) {
				Log.w(TAG, "Cannot load " + uri, e);
			}
			return null;
		}
	}

	private static Bitmap decode(ImageDownloader downloader, URI uri, BitmapFactory.Options options)
			throws IOException {
		InputStream stream = downloader.getStream(uri);
		try {
			return BitmapFactory.decodeStream(stream, null, options);
		} finally {
			stream.close();
		}
	}
}
