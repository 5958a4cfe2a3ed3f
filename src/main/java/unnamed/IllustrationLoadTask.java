/*
 * Loads a part illustration bitmap in the background and shows it on the part list screen.
 * onPreExecute opens a loading dialog. doInBackground builds an underscore-joined request key from
 * the revision, part number, activity ids, the current time and the screen diagonal in inches, and
 * fetches the bitmap through a new ImageLoader stored on the activity. onPostExecute dismisses the
 * dialog, then either toasts a not-found message or scales the bitmap to the display width and
 * sets it on the part image view.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.widget.Toast;

import com.evridex.intellicataloge.PartListActivity;

import java.util.Date;

public class IllustrationLoadTask extends AsyncTask<Void, Void, Void> {
    final PartListActivity activity;
    String partNo,label;
    String revision;
    Bitmap bitmap;

    public IllustrationLoadTask(final PartListActivity activity, String partNo, final String rev) {
        this.activity = activity;
        this.partNo=partNo;
        this.revision=rev;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // Kept on the activity so that onPostExecute can reuse the same helper for scaling.
        activity.imageHelper = new ImageLoader(activity);
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        // density * 160 gives the screen dpi
        double dpi = dm.density * 160.0F;
        // The diagonal comes from Pythagoras in inches: 1080x1920 px at density 3.0 (480 dpi)
        // gives 2.25 and 4.0 inches, so sqrt(5.06 + 16) is about 4.59.
        double x = Math.pow(dm.widthPixels/dpi,2);
        double y = Math.pow(dm.heightPixels/dpi,2);
        double screenInches = Math.sqrt(x+y);
        StringBuffer imageURL = new StringBuffer();
        imageURL.append(revision + "_" + partNo + "_1_" + activity.userId + "_" + activity.modelId + "_" + activity.categoryId + "_" + new Date().toString() + "_0_1_" + String.valueOf(screenInches) + "_false" + "_illustration");
        bitmap= activity.imageHelper.fetchBitmap(imageURL.toString());
        Log.i("xml","Data::::"+label);
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        DialogHelper.dismissLoading();

        if (bitmap == null) {
            Toast.makeText(activity.getBaseContext(), "Part not found", Toast.LENGTH_SHORT).show();
        } else {
            BitmapDrawable bmd = new BitmapDrawable(bitmap);
            Display display = activity.getWindowManager().getDefaultDisplay();
            double width = display.getWidth();
            // The scale keeps the aspect ratio: a 500x400 bitmap on a 1000 px wide display gets
            // scale 2.0 and a new height of 800. scaleBitmap takes the height before the width.
            double scale = width / (double) bmd.getBitmap().getWidth();
            double newHeight = (double) bmd.getBitmap().getHeight() * scale;
            Bitmap resizedBitmap = activity.imageHelper.scaleBitmap(bmd.getBitmap(), (int)newHeight, (int)width);
            BitmapDrawable scaledBMD = new BitmapDrawable(resizedBitmap);
            activity.partImageView.setImageDrawable(scaledBMD);
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        DialogHelper.showLoading(activity,"");
    }
}
