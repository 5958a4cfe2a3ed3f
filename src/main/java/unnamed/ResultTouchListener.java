/*
 * Records the touched quantity field's row as the adapter's selectedIndex, so
 * ResultQuantityWatcher updates that row. It returns false, leaving the touch to the EditText.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

class ResultTouchListener implements View.OnTouchListener {
    final SearchResultAdapter adapter;

    ResultTouchListener(SearchResultAdapter adapter) {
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
