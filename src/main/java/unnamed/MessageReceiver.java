/*
 * Broadcast receiver for HomeActivity that, on each broadcast, reads the "message" extra and
 * briefly acquires and releases a wake lock through WakeLockHelper.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evridex.intellicataloge.HomeActivity;

public class MessageReceiver extends
		BroadcastReceiver {
	final HomeActivity activity;

	public MessageReceiver(HomeActivity activity) {
		this.activity = activity;
	}

	public void onReceive(Context context, Intent intent) {
		// The extracted text is discarded; the call only requires the intent to carry extras.
		intent.getExtras().getString("message");
		WakeLockHelper.acquireWakeLock(this.activity.getApplicationContext());
		// The lock is released straight after acquisition, so it is held only between these two
		// calls.
		WakeLockHelper.releaseWakeLock();
	}
}
