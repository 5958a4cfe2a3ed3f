/*
 * Acts on a reply for a SettingActivity. A reply whose isSuccess() is true is only shown as a
 * toast, while a code-36 reply that reports ID 1 signs the device out. Signing out wipes the app
 * preferences and the "epclogin" preferences, recreates the local item tables and opens
 * AuthenticationActivity in a fresh task.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.evridex.intellicataloge.AuthenticationActivity;
import com.evridex.intellicataloge.SettingActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LogoutResponseTask implements Runnable {
    final SettingActivity activity;
    final ApiResponse response;
    final int requestCode;

    public LogoutResponseTask(SettingActivity activity, ApiResponse response, int requestCode) {
        this.activity = activity;
        this.response = response;
        this.requestCode = requestCode;
    }

    @Override
    public void run() {
        // A reply with isSuccess() true ends here, with its body as a short toast; the code-36
        // parsing below runs only for the other replies.
        if (this.response.isSuccess()) {
            Toast.makeText((Context)this.activity, this.response.getBody(), Toast.LENGTH_SHORT).show();
            return;
        }
        if (this.requestCode == 36) {
            try {
                JSONArray result = new JSONArray(this.response.getRawJson());
                // Only the first element of the reply array is read. An empty array throws
                // JSONException, which is printed and ends the run.
                JSONObject first = result.getJSONObject(0);
                // Any ID other than 1 leaves every setting and table as it was.
                if (first.getInt("ID") == 1) {
                    AppPreferences preferences = new AppPreferences(this.activity);
                    preferences.setAuthorized(true);
                    preferences.clearPreferences();
                    preferences.saveUserSession("", "", "", "", "", "", "");
                    SharedPreferences.Editor editor = this.activity.getSharedPreferences("epclogin", 0).edit();
                    editor.clear();
                    editor.commit();
                    new ItemDatabase(this.activity, null, null, 1).recreateTables();
                    Context applicationContext = this.activity.getApplicationContext();
                    Intent intent = new Intent(applicationContext, AuthenticationActivity.class);
                    // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    this.activity.startActivity(intent);
                    return;
                }
            }
            catch (JSONException e) {
                e.printStackTrace();
                return;
            }
        }
    }
}
