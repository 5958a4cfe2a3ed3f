/*
 * Value holder for a zoom: the TouchImageView it applies to is fixed at construction, while the
 * scale, focus point and scale type are public and can be changed.
 */
package unnamed;

import android.widget.ImageView;

import com.evridex.touchview.TouchImageView;

public class ZoomState
{
    final TouchImageView view;
    public float scale;
    public float focusX;
    public float focusY;
    public ImageView.ScaleType scaleType;

    public ZoomState(TouchImageView imageView, float scale, float focusX, float focusY, ImageView.ScaleType scaleType){
        this.view = imageView;

        this.scale = scale;
        this.focusX = focusX;
        this.focusY = focusY;
        this.scaleType = scaleType;
    }

}
