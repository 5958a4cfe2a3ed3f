/*
 * Loads the part image off the UI thread. onPreExecute shows the loading dialog. doInBackground
 * creates an ImageLoader on the activity and fetches the bitmap keyed by partId plus
 * "_AcessoryPart", e.g. "42_AcessoryPart". onPostExecute closes the dialog and shows the bitmap,
 * or an "Image Not Found" toast when it is null.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.Toast;

import com.evridex.intellicataloge.AcessoryPartSearchDetailActivity;

public class PartImageLoadTask extends AsyncTask<Void, Void, Bitmap> {
    final AcessoryPartSearchDetailActivity activity;

    public PartImageLoadTask(AcessoryPartSearchDetailActivity acessoryPartSearchDetailActivity) {
        activity = acessoryPartSearchDetailActivity;
    }

    protected Bitmap loadBitmap(Void... voidArr) {
        // The loader is stored on the activity as dataHelper, and it is assigned from the
        // background thread.
        activity.dataHelper = new ImageLoader(activity);
        Bitmap fetchBitmap = activity.dataHelper.fetchBitmap(activity.partId + "_AcessoryPart");
        return fetchBitmap;
    }

    protected void showBitmap(Bitmap bitmap) {
        super.onPostExecute(bitmap);
        DialogHelper.dismissLoading();
        if (bitmap != null) {
            activity.partImageView.setImageBitmap(bitmap);
            return;
        }
        Toast.makeText(activity, "Image Not Found", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected Bitmap doInBackground(Void... voidArr) {
        return loadBitmap(voidArr);
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        showBitmap(bitmap);
    }

    @Override
    protected void onPreExecute() {
        DialogHelper.showLoading(activity, "");
    }
}
