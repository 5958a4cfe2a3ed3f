/*
 * Gives every transition it serves the same Rect as epicenter; the Rect is held by reference, so
 * later changes to it take effect.
 */
package unnamed;

import android.graphics.Rect;
import android.transition.Transition;

final class EpicenterRectCallback extends Transition.EpicenterCallback {
    final Rect epicenter;

    EpicenterRectCallback(Rect rect) {
	    super();
	    epicenter = rect;
	}

    @Override
    public Rect onGetEpicenter(Transition transition) {
        return epicenter;
	}
}
