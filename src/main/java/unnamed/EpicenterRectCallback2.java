package unnamed;

import android.graphics.Rect;
import android.transition.Transition;

/**
 * Like EpicenterRectCallback, but the rect is taken from the view in a TransitionHolder, on screen,
 * the first time it is asked for while the holder has a view; later calls return that same rect.
 */
final class EpicenterRectCallback2 extends Transition.EpicenterCallback {
    final TransitionHolder holder;
    private Rect epicenter;

    EpicenterRectCallback2(TransitionHolder holder) {
        super();
        this.holder = holder;
    }

    @Override
    public Rect onGetEpicenter(Transition transition) {
        if (epicenter == null && holder.epicenter != null) {
            epicenter = TransitionUtils.getViewRect(holder.epicenter);
        }
        return epicenter;
    }
}
