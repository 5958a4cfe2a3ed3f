/*
 * Spinner adapter over a list of strings that builds a fresh black 16sp TextView on each call
 * instead of inflating a layout. Both getView and getDropDownView are overridden, so the resource
 * id given to the constructor reaches only the ArrayAdapter parent.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class StringSpinnerAdapter extends ArrayAdapter<String> {
    List<String> items = null;
    private Activity activity;

    public StringSpinnerAdapter(Activity activity, int textViewResourceId,
                                List<String> currencyList) {
        super(activity, textViewResourceId, currencyList);
        this.activity = activity;
        this.items = currencyList;

    }

    @Override
    public int getCount() {

        // Counts the items field, which is the same list handed to the parent.
        return items.size();
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    // This View is what appears after selecting a spinner item.
    public View getView(int position, View convertView, ViewGroup parent) {

        final String item = items.get(position);
        // convertView is never reused; each call returns a new TextView.
        TextView text = new TextView(activity);
        text.setTextColor(Color.BLACK);
        text.setPadding(15, 0, 0, 0);
        text.setText(item);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

        return text;
    }

    @Override
    // This is what appears in the list once the spinner is clicked.
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        final String item = items.get(position);
        TextView text = new TextView(activity);
        text.setTextColor(Color.BLACK);
        text.setText(item);
        // Drop-down rows get 20px left padding and 5px on the other sides, against 15px left and
        // none elsewhere in the closed spinner.
        text.setPadding(20, 5, 5, 5);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

        return text;
    }

}
