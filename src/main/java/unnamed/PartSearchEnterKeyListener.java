/*
 * Intercepts key presses on the view it is attached to and, for the Enter key, hides the soft
 * keyboard tied to the description field's window.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.evridex.intellicataloge.PartSearchActivity;

public class PartSearchEnterKeyListener
  implements View.OnKeyListener
{
  final PartSearchActivity activity;

  public PartSearchEnterKeyListener(PartSearchActivity activity)
  {
    this.activity = activity;
  }

  public boolean onKey(View v, int keyCode, KeyEvent event) {
    boolean returnvalue = false;

    // Enter key hides the soft keyboard
    if (keyCode == 66)
    {
      InputMethodManager inputManager = (InputMethodManager)this.activity.getSystemService("input_method");
      inputManager.hideSoftInputFromWindow(this.activity.descriptionField.getWindowToken(), 0);
      // Returning true consumes Enter so the view does not also act on it; other keys return false
      // and reach the view as usual.
      returnvalue = true;
    }
    return returnvalue;
  }
}
