/*
 * Handles a tap on a category row built by CategoryResponseHandler. It reads that row's map from
 * the activity's listHelper and writes the id, last-level flag and title back onto the activity.
 * It then either reloads the category list with the new id or opens HotsPotActivity with the
 * figure details. It reaches the activity only through the parent handler, which sets listHelper
 * before it attaches this listener.
 */
package unnamed;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.evridex.intellicataloge.HotsPotActivity;
import com.evridex.intellicataloge.IntelliApp;

import java.util.HashMap;

class CategoryItemClickListener3 implements AdapterView.OnItemClickListener {
    final CategoryResponseHandler parent;

    CategoryItemClickListener3(CategoryResponseHandler parent) {
        this.parent = parent;
    }

    @Override
    public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
        IntelliApp.selectedPosition = position;

        // The keys are the ones CategoryResponseHandler writes: thumb_url holds the category Id
        // and iSLatLevel holds the flag text.
        HashMap<String, String> entry = parent.activity.listHelper.getRow(position);
        parent.activity.categoryId = entry.get("thumb_url");
        // Boolean.parseBoolean gives true only for the text true, ignoring case; a missing key or
        // a value such as 1 gives false.
        parent.activity.isLastLevel = Boolean.parseBoolean(entry.get("iSLatLevel"));
        parent.activity.title = entry.get("title");

        Log.v("value ", "result is " + parent.activity.title);
        Toast.makeText(parent.activity, parent.activity.title, Toast.LENGTH_SHORT).show();
        // FigNo is present only if the activity's lastLevelFlag was 1 during parsing; otherwise
        // this is null and goes out as a null extra.
        String figNo = entry.get("FigNo");

        // True reloads this screen's list for the new categoryId through populateCategory, while
        // false leaves for the hotspot screen.
        if (parent.activity.isLastLevel) {
            parent.activity.populateCategory(parent.activity.categoryId, parent.activity.userId, parent.activity.sbomId, parent.activity.keyPath,
                    parent.activity.vinNo, parent.activity.engineNo, parent.activity.title, parent.activity.productionDate,
                    parent.activity.history, parent.activity.languageId, parent.activity.modelId, parent.activity.isLastLevel);
        } else {
            Intent intent = new Intent(parent.activity, HotsPotActivity.class);
            // Builds the breadcrumb: keyPath A, keyPath1 B and title C give A>>B>>C.
            String keyPath = parent.activity.keyPath + ">>" + parent.activity.keyPath1 + ">>" + parent.activity.title;
            intent.putExtra("categoryID", parent.activity.categoryId);
            intent.putExtra("ModelID", parent.activity.modelId);
            intent.putExtra("Model", parent.activity.modelId);
            intent.putExtra("Description", parent.activity.title);
            intent.putExtra("UserID", parent.activity.userId);
            intent.putExtra("FigNo", figNo);
            intent.putExtra("KeyPath", keyPath);
            intent.putExtra("lngid", parent.activity.languageId);
            intent.putExtra("FromActivity", "VinSrchResltCategoryActivity");
            parent.activity.startActivity(intent);
        }
    }
}
