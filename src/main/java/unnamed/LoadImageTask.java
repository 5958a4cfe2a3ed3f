/*
 * Loads the current category's illustration off the main thread and shows it scaled to the screen
 * width. It follows the same steps as LoadBitmapTask, but its key starts with "-1_ _1_" and
 * carries langId. On success it also stores the scaled drawable and the unscaled bitmap on the
 * activity and resets the view's zoom to 1.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Toast;

import com.evridex.intellicataloge.HotsPotActivity;

import java.util.Date;

public class LoadImageTask extends AsyncTask<Void, Void, Bitmap>
{
  final HotsPotActivity activity;

  public LoadImageTask(HotsPotActivity hotsPotActivity)
  {
    this.activity = hotsPotActivity;
  }

  @Override
  protected Bitmap doInBackground(Void[] params)
  {
    return loadBitmap(params);
  }

  protected Bitmap loadBitmap(Void[] params)
  {
    this.activity.imageLoader = new ImageLoader(this.activity);
    DisplayMetrics displayMetrics = this.activity.getResources().getDisplayMetrics();
    // screen diagonal in inches
    double d1 = displayMetrics.density * 160.0F;
    double d2 = Math.pow(displayMetrics.widthPixels / d1, 2.0D);
    double d3 = Math.sqrt(Math.pow(displayMetrics.heightPixels / d1, 2.0D) + d2);
    // Date.toString() puts the current time into the key, so each call passes a different string.
    return this.activity.imageLoader.fetchBitmap("-1_ _1_" + this.activity.userId + "_" + this.activity.modelId + "_" + this.activity.categoryId + "_" + new Date().toString() + "_0_" + this.activity.langId + "_" + String.valueOf(d3) + "_false_illustration");
  }

  @Override
  protected void onPostExecute(Bitmap bitmap)
  {
    showBitmap(bitmap);
  }

  @Override
  protected void onPreExecute()
  {
    DialogHelper.showLoading(this.activity, "");
  }

  protected void showBitmap(Bitmap bitmap)
  {
    super.onPostExecute(bitmap);
    DialogHelper.dismissLoading();
    if (bitmap != null)
    {
      BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
      double d = this.activity.getWindowManager().getDefaultDisplay().getWidth();
      // This keeps the aspect ratio. For example, a 400 by 300 bitmap on a 1080-pixel-wide display
      // gives i = (int)(300 × 2.7) = 810.
      int i = (int)(bitmapDrawable.getBitmap().getHeight() * (d / bitmapDrawable.getBitmap().getWidth()));
      this.activity.scaledDrawable = new BitmapDrawable(this.activity.imageLoader.scaleBitmap(bitmapDrawable.getBitmap(), i, (int)d));
      if (this.activity.scaledDrawable == null)
      {
        Toast.makeText(this.activity, "Image Not Found", Toast.LENGTH_SHORT).show();
        return;
      }
      this.activity.illustrationView.setImageDrawable(this.activity.scaledDrawable);
      // OpenPartListListener compresses this unscaled bitmap and sends it to the part list.
      this.activity.sourceBitmap = bitmap;
      this.activity.illustrationView.setZoom(1.0F);
      return;
    }
    Toast.makeText(this.activity, "Image Not Found", Toast.LENGTH_SHORT).show();
  }
}
