/*
 * Touch listener for the search box that always returns false, so the event is not consumed and
 * the box still handles focus, cursor and typing itself.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

class SearchTouchListener implements View.OnTouchListener {
    final SearchOpenListener parent;

    SearchTouchListener(SearchOpenListener parent) {
        this.parent = parent;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return false;
    }
}
