/*
 * Click listener that zooms from the view given at construction, not the clicked one, using the
 * zoom_picture drawable.
 */
package unnamed;

import android.view.View;

import com.evridex.intellicataloge.R;
import com.evridex.intellicataloge.ZoomActivity;

public class ZoomActivityAltClickListener implements View.OnClickListener {

	final ZoomActivity activity;
	final View view;

	public ZoomActivityAltClickListener(ZoomActivity zoomActivity, View view) {

		activity = zoomActivity;
		this.view = view;
	}

	@Override
	public void onClick(final View view) {
		ZoomActivity.zoomFromThumbnail(activity, this.view, R.drawable.zoom_picture);
	}
}
