/*
 * Handles the actions of the category screen's popup. Action 1 clears the path and reloads the top
 * level; action 2 reloads a level from the selection stored in selectedSubIds. Any other action id
 * does nothing.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.evridex.intellicataloge.AccidentalCategoryActivity;

public class CategoryCallback implements OnActionItemListener {
	final AccidentalCategoryActivity activity;

	public CategoryCallback(final AccidentalCategoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(final ActionPopup popup,
			final int itemPosition, final int actionItemId) {
		if (actionItemId == 1) {
			// Clearing currentPath makes the next category tap start a fresh key path before type
			// 0 is requested with blank ids.
			this.activity.currentPath = "";
			this.activity.showCategories(Integer.valueOf(0),
					this.activity.userId, "", "", "", "", "", "", "", "",
					this.activity.languageId, false);
		} else if (actionItemId == 2) {
			final Context context = this.activity.getApplicationContext();
			new Intent(context, AccidentalCategoryActivity.class);
			// stored selection: name=type=id=id=id
			final String[] subCategoryValues = this.activity.selectedSubIds
					.split("=");
			final String savedName = subCategoryValues[0];
			final Integer savedType = Integer
					.parseInt(subCategoryValues[1].toString());
			final String savedSubCategoryId = subCategoryValues[2];
			final String savedCategoryId = subCategoryValues[3];
			final String savedModelId = subCategoryValues[4];
			this.activity.showCategories(savedType,
					savedName, savedSubCategoryId,
					savedModelId, this.activity.subCategoryId,
					savedCategoryId, "", this.activity.selectedIds,
					this.activity.selectedSubIds, this.activity.cacheKey,
					this.activity.languageId, this.activity.loading.booleanValue());
		}
	}
}
