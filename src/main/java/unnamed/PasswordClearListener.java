/*
 * Resets the change-password form by emptying the old, new and confirm fields and returning focus
 * to the old-password field.
 */
package unnamed;

import android.view.View;

import com.evridex.intellicataloge.ChangePasswordActivity;

public class PasswordClearListener implements View.OnClickListener
{
  final ChangePasswordActivity activity;
  
  public PasswordClearListener(ChangePasswordActivity activity)
  {
    this.activity = activity;
  }
  
  public void onClick(View v)
  {
    activity.oldPasswordField.setText("");
    activity.newPasswordField.setText("");
    activity.confirmPasswordField.setText("");
    activity.oldPasswordField.requestFocus();
  }
}
