package unnamed;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.evridex.intellicataloge.AcessoryHomeActivity;
import com.evridex.intellicataloge.LoginActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Applies the DeviceLogout reply (code 59) on the main thread, like the code-59 branch of
 * HomeDataResponseHandler: an ID of -1 or 0 and above means the device is logged out, so the
 * preferences are cleared and login opens in a fresh task.
 */
public class AcessoryHomeLogoutResponse implements Runnable {
    final AcessoryHomeActivity activity;
    final ApiResponse response;
    final int requestCode;

    public AcessoryHomeLogoutResponse(AcessoryHomeActivity activity, ApiResponse response, int requestCode) {
        this.activity = activity;
        this.response = response;
        this.requestCode = requestCode;
    }

    @Override
    public void run() {
        // isSuccess() true is the failure path: only the body is shown.
        if (response.isSuccess()) {
            Toast.makeText(activity, response.getBody(), Toast.LENGTH_SHORT).show();
        } else if (requestCode == 59 && response.getRawJson() != null) {
            try {
                JSONArray jsonArray = new JSONArray(response.getRawJson());
                // Only the first array element is read.
                JSONObject jsonObject = jsonArray.getJSONObject(0);
                int id = jsonObject.getInt("ID");
                if (id == -1 || id >= 0) {
                    AppPreferences preferences = new AppPreferences(activity);
                    preferences.clearPreferences();
                    preferences.saveUserSession("", "", "", "", "", "", "");
                    Context context = activity.getApplicationContext();
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    activity.startActivity(intent);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
