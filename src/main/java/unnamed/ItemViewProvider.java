/*
 * Contract for a source that reports whether it is empty and supplies a child view by index.
 */
package unnamed;

import android.view.View;

public interface ItemViewProvider {
    boolean isEmpty();

    View getChildView(int index);
}
