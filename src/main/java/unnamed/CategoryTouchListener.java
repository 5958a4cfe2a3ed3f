/*
 * Shows the category screen's breadcrumb popup anchored at the tapped view, so it appears next to
 * whatever was touched.
 */
package unnamed;

import android.view.View;

import com.evridex.intellicataloge.AccidentalCategoryActivity;

public class CategoryTouchListener implements View.OnClickListener {
	final AccidentalCategoryActivity activity;

	public CategoryTouchListener(final AccidentalCategoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View touchedView) {
		this.activity.breadcrumb.show(touchedView);
	}
}
