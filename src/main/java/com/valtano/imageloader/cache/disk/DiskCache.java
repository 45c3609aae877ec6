package com.valtano.imageloader.cache.disk;

/**
 * The configuration's slot for a disk cache. No disk cache is configured in this app (the default
 * DisplayOptions do not cache on disk), so the type has no members yet.
 *
 */
public interface DiskCache {
}
