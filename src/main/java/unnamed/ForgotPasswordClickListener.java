/*
 * Builds and shows a forgot-password dialog each time the bound view is clicked. It inflates the
 * password_reset layout, finds the dealer-number and email fields, and gives both fields to
 * ForgotPasswordSubmitListener, so their text is read only when Submit is pressed. The
 * dealer-number field gets SelectAllOnFocusListener, and Cancel uses a listener with an empty
 * click.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.evridex.intellicataloge.LoginActivity;
import com.evridex.intellicataloge.R;

public class ForgotPasswordClickListener implements View.OnClickListener {
    final LoginActivity activity;

    public ForgotPasswordClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // A null parent is passed because the dialog, not an existing layout, will host this view.
        View promptsView = layoutInflater.inflate(R.layout.password_reset, null);
        EditText dealerNoInput = (EditText) promptsView.findViewById(R.id.et_dealerNo);
        EditText emailInput = (EditText) promptsView.findViewById(R.id.et_email);
        builder.setIcon(R.drawable.app_icon);
        builder.setTitle("Forgot Password");
        dealerNoInput.setOnFocusChangeListener(new SelectAllOnFocusListener(this, dealerNoInput));
        builder.setView(promptsView);
        builder.setPositiveButton("Submit", new ForgotPasswordSubmitListener(this, dealerNoInput, emailInput))
                .setNegativeButton("Cancel", new DialogCancelListener3(this));
        builder.show();
    }
}
