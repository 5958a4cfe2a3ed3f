/*
 * Validates the change-password form and submits it. The three fields are trimmed and checked in
 * order, so only the first empty one is reported in a centered toast. The new and confirm values
 * must then match exactly, and the network must be reachable. Only then is the ChangePassword
 * request sent with code 76, whose reply PasswordChangeResponseHandler handles.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.evridex.intellicataloge.ChangePasswordActivity;
import com.evridex.intellicataloge.R;

public class PasswordSubmitListener implements View.OnClickListener {
  final ChangePasswordActivity activity;
  
  public PasswordSubmitListener(ChangePasswordActivity activity) {
    this.activity = activity;
  }
  
  public void onClick(View v)
  {
    // Because of trimming, a field of only spaces counts as empty, and surrounding spaces never
    // reach the server.
    activity.currentPassword = activity.oldPasswordField.getText().toString().trim();
    activity.newPassword = activity.newPasswordField.getText().toString().trim();
    activity.confirmPassword = activity.confirmPasswordField.getText().toString().trim();
    if (activity.currentPassword.equals(""))
    {
      // The message text is wrapped in a white font tag and rendered with Html.fromHtml.
      String abb = "<font color='#FFFFFF'>"+activity.getResources().getString(R.string.enter_previous_password)+"</font>";
      Toast toast = Toast.makeText(activity.getApplicationContext(),  Html.fromHtml(abb) , Toast.LENGTH_SHORT);
      toast.setGravity(Gravity.CENTER, 0, 0);
      toast.show();
    }
    else if (activity.newPassword.equals(""))
    {
      String abb = "<font color='#FFFFFF'>"+activity.getResources().getString(R.string.enter_new_password)+"</font>";
      Toast toast = Toast.makeText(activity.getApplicationContext(),  Html.fromHtml(abb) , Toast.LENGTH_SHORT);
      toast.setGravity(Gravity.CENTER, 0, 0);
      toast.show();
    }
    else if (activity.confirmPassword.equals(""))
    {
      String abb = "<font color='#FFFFFF'>"+activity.getResources().getString(R.string.confirm_passwrd)+"</font>";
      Toast toast = Toast.makeText(activity.getApplicationContext(), Html.fromHtml(abb) , Toast.LENGTH_SHORT);
      toast.setGravity(Gravity.CENTER, 0, 0);
      toast.show();
    }
    else if (activity.newPassword.equals(activity.confirmPassword))
    {
      // Without a connection, a dialog is shown and nothing is sent. The loading indicator appears
      // only when the request goes out.
      if (DialogHelper.isNetworkAvailable(activity))
      {
        DialogHelper.showLoading(activity, "");
        ApiClient.sendRequest(AppConstants.serviceUrl + "ChangePassword",
                    ChangePasswordActivity.createPasswordJson(activity, activity.currentPassword, activity.newPassword,
                                                          activity.confirmPassword), activity, 76);
      }
      else
      {
        DialogHelper.showNoInternetDialog((Context) activity);
      }
    }
    else
    {
      // Reached only when all three fields are filled but the new and confirm values differ,
      // compared case-sensitively.
      Toast.makeText(activity, "New Password And Confirm Password  are Not Same.", Toast.LENGTH_LONG).show();
    }
  }
}
