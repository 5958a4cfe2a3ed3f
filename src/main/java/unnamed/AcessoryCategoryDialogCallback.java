package unnamed;

import com.evridex.intellicataloge.AcessoryCategoryActivity;

/**
 * Breadcrumb action of the accessory browser. Its only item (id 1, the child name) goes back to
 * the accessory types at the top level; other ids do nothing.
 */
public class AcessoryCategoryDialogCallback implements OnActionItemListener {
    final AcessoryCategoryActivity activity;

    public AcessoryCategoryDialogCallback(AcessoryCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(ActionPopup popup, int itemPosition, int actionItemId) {
        if (actionItemId == 1) {
            // A null name keeps the accessory name loadCategory already holds.
            activity.loadCategory(Integer.valueOf(0), activity.languageId, null, "", "");
        }
    }
}
