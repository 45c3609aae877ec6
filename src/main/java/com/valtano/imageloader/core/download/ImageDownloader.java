package com.valtano.imageloader.core.download;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;

/**
 * Opens the stream an image is decoded from. This base opens the URIs that java.net.URL knows
 * (file, http, jar); subclasses override getStream for others, such as content URIs.
 *
 */
public class ImageDownloader {

	/**
	 * Called on a loading thread. The caller closes the stream.
	 */
	public InputStream getStream(URI uri) throws IOException {
		return uri.toURL().openStream();
	}
}
