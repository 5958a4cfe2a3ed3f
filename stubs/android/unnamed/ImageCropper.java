/*
 * Stand-in: the crop builder the image editor calls as ImageCropper.from(src, dst).configure()
 * .start(activity). The crop library it renames is an Android archive that is not served as a plain
 * jar, so this builder starts the small crop screen ImageCropActivity of this stand-in instead. The
 * result comes back with the library's request code 6709 and the cropped picture written over dst.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

public class ImageCropper {
    /** Request code of the crop result in onActivityResult. */
    public static final int REQUEST_CROP = 6709;
    /** Extras of the crop intent: the fixed aspect ratio of the selection. */
    public static final String EXTRA_ASPECT_X = "aspect_x";
    public static final String EXTRA_ASPECT_Y = "aspect_y";

    private final Intent cropIntent;

    private ImageCropper(Uri source, Uri destination) {
        cropIntent = new Intent();
        cropIntent.setData(source);
        cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, destination);
    }

    /** Crops the picture at source and writes the result to destination (may be the same Uri). */
    public static ImageCropper from(Uri source, Uri destination) {
        return new ImageCropper(source, destination);
    }

    /** The one option the editor sets: a square selection. */
    public ImageCropper configure() {
        cropIntent.putExtra(EXTRA_ASPECT_X, 1);
        cropIntent.putExtra(EXTRA_ASPECT_Y, 1);
        return this;
    }

    /** Opens the crop screen for a result with request code 6709. */
    public void start(Activity activity) {
        cropIntent.setClass(activity, ImageCropActivity.class);
        activity.startActivityForResult(cropIntent, REQUEST_CROP);
    }
}
