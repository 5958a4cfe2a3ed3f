/*
 * On a shake callback, posts OrderActivityLauncher to run 200 ms later on a Handler bound to the
 * calling thread's looper.
 */
package unnamed;

import android.os.Handler;

import com.evridex.intellicataloge.BaseActivity;

public class DelayedOrderLauncher implements ActionCallback {
    final BaseActivity activity;

    public DelayedOrderLauncher(BaseActivity baseActivity) {
        activity = baseActivity;
    }

    @Override
    public void onShake() {
        new Handler().postDelayed(new OrderActivityLauncher(this), 200);
    }
}
