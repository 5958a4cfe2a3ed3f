/*
 * Pinch-zoom handler for a TouchImageView that reads and writes the view's state through its
 * static accessors. A pinch switches the view to ZOOM, each scale step rescales the image around
 * the gesture focus and notifies the move listener, and the end of the gesture returns the view to
 * NONE. If the gesture left the zoom outside the view's min/max range, an animation brings it back
 * to the nearest limit around the view's center.
 */
package unnamed;

import android.view.ScaleGestureDetector;

import com.evridex.touchview.TouchImageView;

public class ImageScaleListener2 extends ScaleGestureDetector.SimpleOnScaleGestureListener
{
	final TouchImageView view;

	private ImageScaleListener2(TouchImageView imageView)
	{
		super();
		view = imageView;
	}

	public ImageScaleListener2(TouchImageView imageView, GestureHelper gestureHelper)
	{
		this(imageView);
	}

	@Override
	public boolean onScale(ScaleGestureDetector detector)
	{
		TouchImageView.scaleImage(view, detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY(), true);
		if (TouchImageView.getMoveListener(view) != null)
			TouchImageView.getMoveListener(view).onMove();

		return true;
	}

	@Override
	public boolean onScaleBegin(ScaleGestureDetector detector)
	{
		TouchImageView.setState(view, TouchState.ZOOM);
		return true;
	}

	@Override
	public void onScaleEnd(ScaleGestureDetector detector)
	{
		super.onScaleEnd(detector);
		TouchImageView.setState(view, TouchState.NONE);
		boolean adjustScale = false;
		float currentScale = TouchImageView.getCurrentZoom(view);
		// Example: with a max of 3 and a current zoom of 3.4, the target becomes 3; a zoom already
		// inside the range starts no animation.
		if (TouchImageView.getCurrentZoom(view) > TouchImageView.getMaxZoom(view))
		{
			currentScale = TouchImageView.getMaxZoom(view);
			adjustScale = true;
		} else
		if (TouchImageView.getCurrentZoom(view) < TouchImageView.getMinZoom(view))
		{
			currentScale = TouchImageView.getMinZoom(view);
			adjustScale = true;
		}
		if (adjustScale)
        {
            int jHalf = TouchImageView.getViewWidth(view)/2;
            int iHalf = TouchImageView.getViewHeight(view)/2;
            ZoomAnimator zoomAnimator = new ZoomAnimator(view, currentScale, jHalf, iHalf, true);
            TouchImageView.postAnimation(view, zoomAnimator);
        }
	}
}
