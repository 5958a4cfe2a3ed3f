/*
 * Runs on the UI thread to put a fetched bitmap into the request's view, unless that view has been
 * bound to another key meanwhile.
 */
package unnamed;

import android.graphics.Bitmap;

class BitmapDisplayRunnable implements Runnable {
	final ImageLoader imageLoader;
	Bitmap bitmap;
	ImageRequest imageRequest;

	public BitmapDisplayRunnable(ImageLoader imageLoader, Bitmap b,
			ImageRequest p) {
		this.imageLoader = imageLoader;
		this.bitmap = b;
		this.imageRequest = p;
	}

	public void run() {
		if (imageLoader.imageViewReused(imageRequest)) {
			return;
		}
		// A null bitmap leaves the view's current image unchanged.
		if (bitmap != null) {
			imageRequest.view.setImageBitmap(bitmap);
		}
		bitmap = null;
	}
}
