package unnamed;

import android.widget.Toast;

import com.evridex.intellicataloge.AccidentalSelectedOrder;

import org.json.JSONArray;

/**
 * Applies the AccidentalAssemblyOrder reply (code 57) on the UI thread: the parts of the selected
 * assembly, each a ";"-joined row (0 code, 1 description, 2 quantity, 4 price, 5 alternate count,
 * 6 "S" when serviceable, 7 part id), listed through PartsListAdapter2. The loading dialog that
 * loadOrder opened is closed here. When isSuccess() is true, only the body is toasted.
 */
public class AccidentalSelectedOrderResponse implements Runnable {
    final AccidentalSelectedOrder activity;
    final ApiResponse response;
    final int requestCode;

    public AccidentalSelectedOrderResponse(AccidentalSelectedOrder activity, ApiResponse response, int requestCode) {
        this.activity = activity;
        this.response = response;
        this.requestCode = requestCode;
    }

    @Override
    public void run() {
        DialogHelper.dismissLoading();
        if (response.isSuccess()) {
            Toast.makeText(activity, response.getBody(), Toast.LENGTH_SHORT).show();
        } else if (requestCode == 57 && response.getRawJson() != null) {
            try {
                JSONArray rows = new JSONArray(response.getRawJson());
                activity.selectedItems.clear();
                for (int i = 0; i < rows.length(); i++) {
                    activity.selectedItems.add(rows.getString(i));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (activity.selectedItems.size() > 0) {
                activity.adapter = new PartsListAdapter2(activity, activity.selectedItems);
                activity.listView.setAdapter(activity.adapter);
                activity.statusText.setText("(" + activity.selectedItems.size() + ")");
            } else {
                Toast.makeText(activity, "Data Not Found", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
