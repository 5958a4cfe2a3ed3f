/*
 * Array adapter that renders SpinnerItem rows as new TextViews showing each item's text. The
 * closed spinner and the drop-down use different sizes and padding.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public class SpinnerItemAdapter extends ArrayAdapter {
    private Context context;
    private SpinnerItem[] items;


    public SpinnerItemAdapter(Context context, int n, SpinnerItem[] allItems) {
        super(context, n, (Object[])allItems);
        this.context = context;
        // The array is kept by reference, so element changes show on the next redraw, and the
        // count always follows its length.
        this.items = allItems;
    }

    public SpinnerItem getItemAt(int n) {
        // An index outside the array throws ArrayIndexOutOfBoundsException; getItem delegates
        // here.
        return this.items[n];
    }

    @Override
    public int getCount() {
        return this.items.length;
    }

    @Override
    public View getDropDownView(int n, View view, ViewGroup viewGroup) {
        // A new TextView is built on every call and the recycled view is ignored. Index 0 gets the
        // same text as every other row, at 18 sp with 20 px left padding.
        TextView textView = new TextView(this.context);
        textView.setTextColor(-16777216);
        if (n == 0) {
            textView.setText(this.items[n].getText());
        } else {
            textView.setText(this.items[n].getText());
        }
        textView.setPadding(20, 5, 5, 5);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0f);
        return textView;
    }

    @Override
    public Object getItem(int n) {
        return this.getItemAt(n);
    }

    @Override
    public long getItemId(int n) {
        // The id is the position, not SpinnerItem.getId().
        return n;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // The closed-spinner view is also rebuilt on every call. It uses 16 sp text and 15, 0, 40,
        // 13 px padding (left, top, right, bottom).
        TextView textView = new TextView(this.context);
        textView.setTextColor(Color.BLACK);
        textView.setPadding(15, 0, 40, 13);
        if (position == 0) {
            textView.setText(this.items[position].getText());
        } else {
            textView.setText(this.items[position].getText());
        }
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
        return textView;
    }
}
