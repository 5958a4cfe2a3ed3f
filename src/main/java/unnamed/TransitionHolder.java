package unnamed;

import android.view.View;

/**
 * Holds the view a transition is centred on. The view may be set after the transition is
 * configured: EpicenterRectCallback2 reads it only when the epicenter is first asked for.
 */
final class TransitionHolder {
    View epicenter;
}
