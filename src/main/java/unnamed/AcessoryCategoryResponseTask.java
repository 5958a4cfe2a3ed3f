package unnamed;

import android.widget.AbsListView;
import android.widget.Toast;

import com.evridex.intellicataloge.AcessoryCategoryActivity;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Applies an accessory browser reply on the main thread: code 23 (FillAccessoriType) lists the
 * accessory types, code 24 (FillAccessoriChild) the children of one type. The rows refill the
 * activity's items, the header shows the row count as "(n)" and a new adapter is installed with a
 * row click.
 */
public class AcessoryCategoryResponseTask implements Runnable {
    final AcessoryCategoryActivity activity;
    final int requestCode;
    final ApiResponse response;

    public AcessoryCategoryResponseTask(AcessoryCategoryActivity activity, int requestCode, ApiResponse response) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.response = response;
    }

    @Override
    public void run() {
        // isSuccess() true is the failure path: only the body is shown.
        if (response.isSuccess()) {
            Toast.makeText(activity, response.getBody(), Toast.LENGTH_SHORT).show();
            return;
        }
        if (response.getRawJson() == null) {
            return;
        }
        try {
            JSONArray jsonArray = new JSONArray(response.getRawJson());
            activity.items.clear();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                HashMap<String, String> map = new HashMap<String, String>();
                if (requestCode == 23) {
                    // The adapter names the row by AcctypeName and its icon by the numeric Acctypeid.
                    map.put("AcctypeName", jsonObject.getString("AcctypeName"));
                    map.put("Acctypeid", String.valueOf(jsonObject.getInt("Acctypeid")));
                } else if (requestCode == 24) {
                    map.put("AccId", String.valueOf(jsonObject.getInt("AccId")));
                    map.put("description", jsonObject.getString("description"));
                }
                activity.items.add(map);
            }
            activity.headerText.setText("(" + activity.items.size() + ")");

            activity.adapter = new SectionedAccessoryAdapter(activity, activity.items, activity.childName, activity.mode);
            AcessoryCategoryActivity.getListView(activity).setAdapter(activity.adapter);
            AcessoryCategoryActivity.getListView(activity).setFastScrollEnabled(true);
            AcessoryCategoryActivity.getListView(activity).setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
            AcessoryCategoryActivity.getListView(activity).setOnItemClickListener(new AcessoryCategoryItemClickListener(this));
        } catch (Exception e) {
            // A malformed reply leaves the rows read so far and the previous adapter.
            e.printStackTrace();
        }
    }
}
