/*
 * Pool-thread task for one ImageRequest: it fetches the bitmap over the network, caches it under
 * the key, then posts the display step to the UI thread.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;

class ImageLoadRunnable implements Runnable {
	final ImageLoader loader;
	ImageRequest request;
	ImageLoadRunnable(ImageLoader l, ImageRequest r) {
		this.loader = l;
		this.request = r;
	}

	@Override
	public void run() {

		if (loader.imageViewReused(request)) {
			return;
		}
		Bitmap b = loader.fetchBitmap(request.url);

		loader.memoryCache.put(request.url, b);
		// Rechecked after the slow fetch; the bitmap stays cached even when the view has moved on.
		if (loader.imageViewReused(request)) {
			return;
		}
		BitmapDisplayRunnable bd = new BitmapDisplayRunnable(loader, b,request);
		 
		Activity a=(Activity)request.view.getContext();
		a.runOnUiThread(bd);
	}
}
