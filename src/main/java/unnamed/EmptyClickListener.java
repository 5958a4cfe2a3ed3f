/*
 * Click handler for ImageAdapter rows whose onClick has an empty body, so tapping an image does
 * nothing.
 */
package unnamed;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
    final ImageAdapter adapter;

    EmptyClickListener(ImageAdapter imageadapter) {
	    super();
	    adapter = imageadapter;
	}

    @Override
    public void onClick(View view) {
	}
}
