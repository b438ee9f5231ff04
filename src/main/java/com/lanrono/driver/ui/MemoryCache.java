/*
 * LruCache subclass whose maximum size is fixed at construction and which keeps a reference to the
 * pool that owns it.
 */
package com.lanrono.driver.ui;

@SuppressWarnings("unchecked")
class MemoryCache extends android.support.v4.util.LruCache {
	final ThreadPoolManager pool;

	MemoryCache(ThreadPoolManager pool, int sizeLimit) {
		super(sizeLimit);
		this.pool = pool;
	}
}
