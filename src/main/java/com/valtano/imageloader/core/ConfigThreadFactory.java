package com.valtano.imageloader.core;

import android.os.Process;

import java.util.concurrent.ThreadFactory;

/**
 * Makes the loading threads. Each thread sets the configuration's thread priority on itself before
 * it runs its work.
 *
 */
final class ConfigThreadFactory implements ThreadFactory {

	private final LoaderConfiguration configuration;

	/**
	 * The configuration already holds every value of the builder, so the builder is not kept.
	 */
	ConfigThreadFactory(LoaderConfiguration configuration, ConfigBuilder builder) {
		this.configuration = configuration;
	}

	@Override
	public Thread newThread(final Runnable work) {
		return new Thread(new Runnable() {
			@Override
			public void run() {
				Process.setThreadPriority(configuration.threadPriority);
				work.run();
			}
		}, "image-loader");
	}
}
