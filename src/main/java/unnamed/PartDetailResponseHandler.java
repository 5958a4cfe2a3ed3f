/*
 * Fills the accessory part detail screen from the reply to request 60. The first object of the
 * JSON array supplies id, number, name, description, price and quantity. These are stored on the
 * activity, shown in its views and then used to load the part image in the background. An empty
 * array or missing JSON shows a no-data toast and closes the screen.
 */
package unnamed;

import android.text.Html;
import android.view.View;
import android.widget.Toast;

import com.evridex.intellicataloge.AcessoryPartSearchDetailActivity;
import com.evridex.intellicataloge.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class PartDetailResponseHandler implements Runnable {
    final AcessoryPartSearchDetailActivity activity;
    final ApiResponse response;
    final int requestCode;

    public PartDetailResponseHandler(AcessoryPartSearchDetailActivity acessoryPartSearchDetailActivity, ApiResponse apiResponse, int requestCode) {
        activity = acessoryPartSearchDetailActivity;
        response = apiResponse;
        this.requestCode = requestCode;
    }

    @Override
    public void run() {
        if (response.isSuccess()) {
            Toast.makeText(activity, response.getBody(), Toast.LENGTH_SHORT).show();
        } else if (requestCode == 60) {
            if (response.getRawJson() != null) {
                try {
                    JSONArray jsonArray = new JSONArray(response.getRawJson());
                    if (jsonArray.length() > 0) {
                        JSONObject jsonObject = jsonArray.getJSONObject(0);

                        // Only index 0 is read, and any further elements are ignored.
                        activity.partId = String.valueOf(jsonObject.getInt("ID"));
                        activity.partNumber = jsonObject.getString("partNumber");
                        activity.partName = jsonObject.getString("partName");
                        activity.unitName = jsonObject.getString("description");
                        activity.unitPrice = String.valueOf(jsonObject.getDouble("Price"));
                        activity.stockStatus = String.valueOf(jsonObject.getInt("Qty"));

                        // partNameText receives the number and partNumberText the name.
                        // PartSearchClickListener later reads partNameText as its database lookup
                        // key.
                        activity.partNameText.setText(activity.partNumber);
                        activity.partNumberText.setText(activity.partName);

                        // The formatted price replaces the raw getDouble string, such as "250.0".
                        // imageUrl then holds this price string, which PartSearchClickListener
                        // passes as the price argument of the price dialog.
                        activity.unitPrice = DialogHelper.formatPrice(activity.unitPrice);
                        activity.descriptionText.setText(activity.appCode.trim() + " " + activity.unitPrice);
                        activity.imageUrl = activity.unitPrice;
                        activity.quantityText.setText(activity.stockStatus);

                        // The description is rendered as HTML into priceLabel, and both labels
                        // appear only when it is non-empty.
                        if (!activity.unitName.equals("")) {
                            activity.priceLabel.setVisibility(View.VISIBLE);
                            activity.descriptionLabel.setVisibility(View.VISIBLE);
                            activity.priceLabel.setText(Html.fromHtml(activity.unitName.toString()));
                        }

                        // Started after partId is set, because the task builds its image key from
                        // it.
                        PartImageLoadTask partImageLoadTask = new PartImageLoadTask(activity);
                        partImageLoadTask.execute(new Void[0]);
                    } else {
                        Toast.makeText(activity, activity.getResources().getString(R.string.no_data_found), Toast.LENGTH_LONG).show();
                        activity.onBackPressed();
                    }
                } catch (Exception unused) {
                }
            } else {
                Toast.makeText(activity, activity.getResources().getString(R.string.no_data_found), Toast.LENGTH_LONG).show();
                activity.onBackPressed();
            }
        }
    }
}
