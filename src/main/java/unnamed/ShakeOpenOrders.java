/*
 * Shake callback that posts an OrderActivityOpener to run after 200 ms instead of handling the
 * shake at once.
 */
package unnamed;

import android.os.Handler;

class ShakeOpenOrders implements ActionCallback {
    final AccessoryMenuActivity activity;

    ShakeOpenOrders(AccessoryMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShake() {
        // new Handler() binds to the looper of the thread that calls onShake, so the opener runs
        // on that thread.
        final Handler handler = new Handler();
        handler.postDelayed(new OrderActivityOpener(this), 200);
    }
}
