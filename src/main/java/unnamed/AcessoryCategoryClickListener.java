package unnamed;

import android.view.View;

import com.evridex.intellicataloge.AcessoryCategoryActivity;

/**
 * Search button of the accessory browser: shows the breadcrumb popup anchored to the tapped view.
 * The button is visible only in mode 1, where loadCategory has built the breadcrumb.
 */
public class AcessoryCategoryClickListener implements View.OnClickListener {
    final AcessoryCategoryActivity activity;

    public AcessoryCategoryClickListener(AcessoryCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.breadcrumb.show(view);
    }
}
