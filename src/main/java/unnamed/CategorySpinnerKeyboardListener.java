/*
 * Hides the soft keyboard whenever an item is picked in the spinner it is attached to, reaching
 * the input method service through the hosting search activity; clearing the selection does
 * nothing.
 */
package unnamed;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

import com.evridex.intellicataloge.PartSearchActivity;

public class CategorySpinnerKeyboardListener
  implements AdapterView.OnItemSelectedListener
{
  final PartSearchActivity activity;

  public CategorySpinnerKeyboardListener(PartSearchActivity activity)
  {
    this.activity = activity;
  }

  public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
    // The window token of the selected item view identifies which window's keyboard to hide; flag
    // 0 passes no extra options.
    InputMethodManager inputManager = (InputMethodManager)this.activity.getSystemService("input_method");
    inputManager.hideSoftInputFromWindow(arg1.getWindowToken(), 0);
  }
  public void onNothingSelected(AdapterView<?> arg0) {
  }
}
