/*
 * Fetches one part's illustration off the main thread and shows it scaled to the screen width.
 * onPreExecute shows the loading dialog. doInBackground creates an ImageLoader on the activity and
 * requests the bitmap with an underscore-joined key built from figure, part, user, model,
 * category, the current time and the screen diagonal. onPostExecute closes the dialog, then either
 * shows a toast or sets the scaled image in illustrationView.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.evridex.intellicataloge.HotsPotActivity;

import java.util.Date;

public class LoadBitmapTask extends AsyncTask<Void, Void, Void>
{
  String data;
  Bitmap bitmap;
  final HotsPotActivity activity;
  String partId;
  String figureId;

  public LoadBitmapTask(HotsPotActivity hotsPotActivity, String partId, String figureId)
  {
    this.activity = hotsPotActivity;
    this.partId = partId;
    this.figureId = figureId;
  }

  @Override
  protected Void doInBackground(Void[] params)
  {
    return loadBitmap(params);
  }

  protected Void loadBitmap(Void[] params)
  {
    // The loader is stored on the activity because showBitmap later uses it to call scaleBitmap.
    this.activity.imageLoader = new ImageLoader(this.activity);
    DisplayMetrics displayMetrics = this.activity.getResources().getDisplayMetrics();
    // screen diagonal in inches
    double d1 = displayMetrics.density * 160.0F;
    double d2 = Math.pow(displayMetrics.widthPixels / d1, 2.0D);
    // For example, density 2.0 (320 dpi) at 720 by 1280 pixels gives sqrt(2.25² + 4²) ≈ 4.59.
    double d3 = Math.sqrt(Math.pow(displayMetrics.heightPixels / d1, 2.0D) + d2);
    this.bitmap = this.activity.imageLoader.fetchBitmap(this.figureId + "_" + this.partId + "_1_" + this.activity.userId + "_" + this.activity.modelId + "_" + this.activity.categoryId + "_" + new Date().toString() + "_0_1_" + String.valueOf(d3) + "_false_illustration");
    Log.i("xml", "Data::::" + this.data);
    return null;
  }

  @Override
  protected void onPostExecute(Void result)
  {
    showBitmap(result);
  }

  @Override
  protected void onPreExecute()
  {
    super.onPreExecute();
    DialogHelper.showLoading(this.activity, "");
  }

  protected void showBitmap(Void result)
  {
    super.onPostExecute(result);
    DialogHelper.dismissLoading();
    if (this.bitmap == null)
    {
      Toast.makeText(this.activity.getBaseContext(), "Part not found", Toast.LENGTH_SHORT).show();
      return;
    }
    BitmapDrawable bitmapDrawable = new BitmapDrawable(this.bitmap);
    double d = this.activity.getWindowManager().getDefaultDisplay().getWidth();
    // The height is scaled by the same factor as the width. An 800 by 600 bitmap on a
    // 1080-pixel-wide display gives i = (int)(600 × 1.35) = 810.
    int i = (int)(bitmapDrawable.getBitmap().getHeight() * (d / bitmapDrawable.getBitmap().getWidth()));
    BitmapDrawable scaledDrawable = new BitmapDrawable(this.activity.imageLoader.scaleBitmap(bitmapDrawable.getBitmap(), i, (int)d));
    this.activity.illustrationView.setImageDrawable(scaledDrawable);
  }
}
