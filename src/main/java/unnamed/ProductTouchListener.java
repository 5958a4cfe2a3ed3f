/*
 * Marks the touched quantity field's row as the adapter's selectedIndex, so QuantityWatcher writes
 * typed input to that row. It returns false so the EditText still handles the touch normally.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

class ProductTouchListener implements View.OnTouchListener {
    final ProductAdapter adapter;

    ProductTouchListener(ProductAdapter adapter){
        this.adapter = adapter;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int position = (Integer) v.getTag();
        adapter.selectedIndex = position;
        return false;
    }
}
