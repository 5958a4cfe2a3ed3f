/*
 * Background task that downloads the notification image named by the service's image field, then
 * posts the notification with the service's message, that bitmap and its page.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.evridex.intellicataloge.GCMIntentService;

public class NotificationImageTask extends
		AsyncTask<Void, Void, Void> {
	Bitmap bitmap = null;
	final GCMIntentService service;

	public NotificationImageTask(GCMIntentService service) {
		this.service = service;
	}

	/**
	 * Runs on the background thread through doInBackground, so the download stays off the main
	 * thread.
	 */
	protected Void loadBitmap(Void... params) {
		this.bitmap = service.downloadBitmap(this.service.image);
		return null;
	}

	/**
	 * Runs on the main thread after loadBitmap finishes, so bitmap is already filled when the
	 * notification is built.
	 */
	protected void postNotification(Void result) {
		super.onPostExecute(result);
		GCMIntentService.showNotification(this.service, this.service.message, this.bitmap, this.service.page);
	}

	@Override
	protected Void doInBackground(Void... params) {
		return loadBitmap(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		postNotification(result);
	}
}
