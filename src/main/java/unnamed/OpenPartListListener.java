/*
 * Opens PartListActivity for the current figure. It passes the activity's ids, description, figure
 * number, key path and parsed part rows, plus the unscaled illustration as JPEG bytes at quality
 * 100. The hotspot screen is not finished, so it stays underneath.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.evridex.intellicataloge.HotsPotActivity;
import com.evridex.intellicataloge.PartListActivity;

import java.io.ByteArrayOutputStream;

public class OpenPartListListener
  implements View.OnClickListener
{
  final HotsPotActivity activity;

  public OpenPartListListener(HotsPotActivity hotsPotActivity)
  {
    this.activity = hotsPotActivity;
  }

  @Override
  public void onClick(View view)
  {
    Intent intent = new Intent(this.activity, PartListActivity.class);
    intent.putExtra("UserID", this.activity.userId);
    intent.putExtra("categoryID", this.activity.categoryId);
    intent.putExtra("ModelID", this.activity.modelId);
    intent.putExtra("Model", this.activity.modelId);
    intent.putExtra("Description", this.activity.description);
    intent.putExtra("FigNo", this.activity.figNo);
    intent.putExtra("lngid", this.activity.langId);
    intent.putExtra("KeyPath", this.activity.keyPath);
    intent.putExtra("dataList", this.activity.dataList);
    ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
    // Expects sourceBitmap to be set, as it is after LoadImageTask shows an image. The whole
    // bitmap is encoded in memory before it is put in the intent.
    this.activity.sourceBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
    intent.putExtra("bitmapbytes", outputStream.toByteArray());
    this.activity.startActivity(intent);
  }
}
