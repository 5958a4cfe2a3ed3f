/*
 * Handles the VIN search reply for request code 94. It copies the first vehicle record of the JSON
 * array into the activity's fields, reformats the production date and calls openResult. A null
 * body, an empty array or a JSON error each show the same invalid VIN toast. Other request codes
 * do nothing, and when isSuccess is true the body is shown in a toast.
 */
package unnamed;

import android.widget.Toast;

import com.evridex.intellicataloge.VinSrchActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VinSearchResponseHandler implements Runnable {
    final VinSrchActivity activity;
    final ApiResponse response;
    final int requestCode;

    public VinSearchResponseHandler(VinSrchActivity activity, ApiResponse response, int requestCode) {
        this.activity = activity;
        this.response = response;
        this.requestCode = requestCode;
    }

    @Override
    public void run() {
        if (this.response.isSuccess()) {
            Toast.makeText(this.activity, response.getBody(), Toast.LENGTH_SHORT).show();
        } else if (this.requestCode == 94) {
            try {
                if (response.getRawJson() != null) {
                    JSONArray jArray = new JSONArray(response.getRawJson());

                    if (jArray.length() > 0) {
                        // Only the first record is used, even if the array holds several.
                        JSONObject json_data = jArray.getJSONObject(0);

                        // imagePath and tveValue both get the Vehicle>>ModelName path, e.g. V>>M.
                        activity.imagePath = json_data.getString("Vehicle") + ">>" + json_data.getString("ModelName");
                        activity.sbom = json_data.getString("SbomId");
                        activity.tvCode = json_data.getString("SbomCode");
                        activity.tvValue = json_data.getString("Description");
                        activity.tveValue = activity.imagePath;
                        activity.tvVin = json_data.getString("ChassisNo");
                        activity.tvEngine = json_data.getString("EngineNo");
                        activity.variantId = json_data.getString("Id");

                        String proDate = json_data.getString("ProductionDate");
                        // Longer text is cut to its first ten characters, a yyyy-MM-dd prefix;
                        // text of nine characters or fewer is used unchanged.
                        if (proDate.length() > 9) {
                            proDate = proDate.substring(0, 10);

                            // Reverse the date parts, e.g. yyyy-MM-dd becomes dd-MM-yyyy.
                            String[] parts = proDate.split("-");
                            activity.formattedDate = "";

                            // The literal compared here leaves formattedDate empty instead of
                            // reversed.
                            if (!proDate.equalsIgnoreCase("0001-01-01")) {
                                // A dash follows every part except index 0, so the result has no
                                // trailing dash.
                                for (int i = parts.length - 1; i >= 0; i--) {
                                    if (i == 0)
                                        activity.formattedDate += parts[i];
                                    else
                                        activity.formattedDate += parts[i] + "-";
                                }
                            }
                            activity.tvProductionDate = activity.formattedDate;
                        } else {
                            activity.tvProductionDate = proDate;
                        }

                        // If any getString above finds its key missing, it throws JSONException;
                        // fields set up to that point stay set, openResult is skipped and the
                        // invalid VIN toast appears.
                        activity.imageData = json_data.getString("ImageString");
                        activity.openResult();
                    } else {
                        Toast.makeText(this.activity,
                                "Please Enter A Valid Vin Number", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(this.activity,
                            "Please Enter A Valid Vin Number", Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(this.activity,
                        "Please Enter A Valid Vin Number", Toast.LENGTH_LONG).show();
            }
        }
    }
}
