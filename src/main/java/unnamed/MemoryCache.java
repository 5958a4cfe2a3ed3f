package unnamed;

import android.graphics.Bitmap;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * In-memory bitmap cache of ImageLoader, keyed by image key. Kept in least-recently-used order;
 * once the bitmaps held take more than a quarter of the heap, the oldest are dropped.
 */
public class MemoryCache {

	private final Map<String, Bitmap> cache = Collections
			.synchronizedMap(new LinkedHashMap<String, Bitmap>(10, 1.5f, true));
	private long size = 0;
	private final long limit = Runtime.getRuntime().maxMemory() / 4;

	public Bitmap get(String id) {
		return cache.get(id);
	}

	public void put(String id, Bitmap bitmap) {
		synchronized (cache) {
			Bitmap old = cache.remove(id);
			size -= sizeInBytes(old);
			// A failed load (null) leaves no entry, so the next display tries again.
			if (bitmap != null) {
				cache.put(id, bitmap);
				size += sizeInBytes(bitmap);
				trimToLimit();
			}
		}
	}

	private void trimToLimit() {
		Iterator<Map.Entry<String, Bitmap>> it = cache.entrySet().iterator();
		while (size > limit && it.hasNext()) {
			Map.Entry<String, Bitmap> entry = it.next();
			size -= sizeInBytes(entry.getValue());
			it.remove();
		}
	}

	public void clear() {
		synchronized (cache) {
			cache.clear();
			size = 0;
		}
	}

	private static long sizeInBytes(Bitmap bitmap) {
		if (bitmap == null) {
			return 0;
		}
		return (long) bitmap.getRowBytes() * bitmap.getHeight();
	}
}
