/*
 * Click handler that passes every click on its view to the show method of the activity's
 * listAdapter, along with the clicked view.
 */
package unnamed;

import android.view.View;

import com.evridex.intellicataloge.VinSrchResltCategoryActivity;

public class CategoryClickListener2 implements View.OnClickListener {
    final VinSrchResltCategoryActivity activity;

    public CategoryClickListener2(VinSrchResltCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.listAdapter.show(v);
    }
}
