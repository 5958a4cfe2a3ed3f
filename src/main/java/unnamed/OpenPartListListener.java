package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.evridex.intellicataloge.HotsPotActivity;
import com.evridex.intellicataloge.PartListActivity;

import java.io.ByteArrayOutputStream;

/**
 * Opens the part list for the current figure, passing this screen's state on as extras.
 */
public class OpenPartListListener
  implements View.OnClickListener
{
  final HotsPotActivity activity;

  public OpenPartListListener(HotsPotActivity paramHotsPotActivity)
  {
    this.activity = paramHotsPotActivity;
  }

  @Override
  public void onClick(View paramView)
  {
    Intent localIntent = new Intent(this.activity, PartListActivity.class);
    localIntent.putExtra("UserID", this.activity.userId);
    localIntent.putExtra("categoryID", this.activity.categoryId);
    localIntent.putExtra("ModelID", this.activity.modelId);
    // Both "ModelID" and "Model" carry modelId.
    localIntent.putExtra("Model", this.activity.modelId);
    localIntent.putExtra("Description", this.activity.description);
    localIntent.putExtra("FigNo", this.activity.figNo);
    localIntent.putExtra("lngid", this.activity.langId);
    localIntent.putExtra("KeyPath", this.activity.keyPath);
    localIntent.putExtra("dataList", this.activity.dataList);
    ByteArrayOutputStream localByteArrayOutputStream = new ByteArrayOutputStream();
    // sourceBitmap must already be set, which LoadImageTask does only on a successful load, or
    // this call throws. At quality 100 the JPEG bytes can make a large extra.
    this.activity.sourceBitmap.compress(Bitmap.CompressFormat.JPEG, 100, localByteArrayOutputStream);
    localIntent.putExtra("bitmapbytes", localByteArrayOutputStream.toByteArray());
    this.activity.startActivity(localIntent);
  }
}
