/*
 * Carries one pending image load, the loader, the key, the target view and a context, from
 * ImageLoader to its runnables.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;

class ImageRequest {
	final ImageLoader loader;
	public String url;
	public ImageView view;
	Context context ;
	public ImageRequest(ImageLoader loader, String url,
			ImageView view,Context context) {
		this.loader = loader;
		this.url = url;
		this.view = view;
		this.context = context;
	}
}
