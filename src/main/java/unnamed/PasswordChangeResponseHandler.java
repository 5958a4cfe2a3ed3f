/*
 * Applies the reply to a change-password request (code 76) on ChangePasswordActivity; other codes
 * are ignored. A success-flagged reply shows its body. Otherwise the first JSON entry's
 * ChangeResult is shown, and only the exact success text, ignoring case, sends the user to
 * LoginActivity and closes this screen.
 */
package unnamed;

import android.content.Intent;
import android.widget.Toast;

import com.evridex.intellicataloge.ChangePasswordActivity;
import com.evridex.intellicataloge.LoginActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PasswordChangeResponseHandler implements Runnable {
  final ChangePasswordActivity activity;
  final int requestCode;
  final ApiResponse response;
  
  public PasswordChangeResponseHandler(ChangePasswordActivity activity, int requestCode, ApiResponse response)
  {
    this.activity = activity;
    this.requestCode = requestCode;
    this.response = response;
  }
  
  public void run()
  {
    if (this.requestCode == 76) {
      // With neither the success flag nor raw JSON, nothing is shown.
      if (this.response.isSuccess())
      {
        Toast.makeText(this.activity, this.response.getBody(), Toast.LENGTH_SHORT).show();
      }
      else if (this.response.getRawJson() != null)
      {
      	 try
         {
           JSONArray changePassword = new JSONArray(this.response.getRawJson());
           JSONObject jsonObj = new JSONObject();
           
           jsonObj = changePassword.getJSONObject(0);
           String result;
           result = jsonObj.getString("ChangeResult");
           
           Toast.makeText(this.activity, result, Toast.LENGTH_LONG).show();
           // Any other ChangeResult leaves the user on this screen after the toast.
           if (result.equalsIgnoreCase("Password Changed Successfully."))
           {
             Intent home = new Intent(this.activity, LoginActivity.class);
             this.activity.startActivity(home);
             this.activity.finish();
           }
         }
         catch (JSONException e)
         {
           // A malformed reply, including an empty array, ends in a generic failure toast.
           e.printStackTrace();
           Toast.makeText(this.activity, "Password could not be changed.", Toast.LENGTH_LONG).show();
         }
       }
     }
   }
 }
