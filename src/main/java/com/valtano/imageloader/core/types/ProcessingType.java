package com.valtano.imageloader.core.types;

/**
 * The configuration's slot for an image processor. No processor is configured in this app, so the
 * type has no members yet.
 *
 */
public interface ProcessingType {
}
