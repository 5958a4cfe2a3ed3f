package unnamed;

import android.view.View;

/**
 * Gives the view of a fragment when it is needed; SharedElementPreDrawListener asks for it only on
 * its pre-draw pass, once the fragment's view exists.
 */
interface FragmentHolder {
    /**
     * The fragment's view, or null when it has none; then nothing is renamed or targeted.
     */
    View getSharedView();
}
