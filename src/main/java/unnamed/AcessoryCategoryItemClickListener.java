package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.evridex.intellicataloge.AcessoryPartsSearchActivity;

import java.util.HashMap;

/**
 * Row tap in the accessory browser. A type (mode 0) opens its children (mode 1) with the type
 * name as breadcrumb; a child (mode 1) is recorded as the selection and its parts are searched
 * by its description on the accessory part screen.
 */
class AcessoryCategoryItemClickListener implements AdapterView.OnItemClickListener {
    final AcessoryCategoryResponseTask task;

    AcessoryCategoryItemClickListener(AcessoryCategoryResponseTask task) {
        this.task = task;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        HashMap<String, String> row = task.activity.adapter.getRow(position);
        if (task.activity.mode == 0) {
            String typeName = row.get("AcctypeName");
            task.activity.selectedName = typeName;
            task.activity.loadCategory(Integer.valueOf(1), task.activity.languageId, typeName,
                    row.get("Acctypeid"), typeName);
        } else {
            task.activity.accId = row.get("AccId");
            task.activity.selectedName = row.get("description");
            Intent intent = new Intent(task.activity.getApplicationContext(), AcessoryPartsSearchActivity.class);
            intent.putExtra("UserID", task.activity.userId);
            intent.putExtra("Details", task.activity.selectedName);
            intent.putExtra("lngid", task.activity.languageId);
            task.activity.startActivity(intent);
        }
    }
}
