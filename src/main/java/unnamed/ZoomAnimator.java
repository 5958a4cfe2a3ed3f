/*
 * Animates a zoom on a TouchImageView over 500 ms toward a target zoom, around a focus point fixed
 * in bitmap coordinates. Each run computes eased progress, scales by the ratio of interpolated to
 * current zoom, then translates so the focus point moves in a straight line from its touched
 * position toward the view centre. It reposts itself until progress reaches 1, then sets the state
 * back to NONE.
 */
package unnamed;

import android.graphics.PointF;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.evridex.touchview.TouchImageView;

public class ZoomAnimator implements Runnable {

	final TouchImageView view;
	private final AccelerateDecelerateInterpolator interpolator;
	private final PointF endPoint;
	private final PointF startPoint;
	private final float endZoom;
	private final float focusX;
	private final float focusY;
	private final boolean stretch;
	private final long startTime;
	private final float startZoom;

	ZoomAnimator(final TouchImageView view, float targetZoom, float focusX, float focusY, boolean stretchImageToSuper) {
		this.view = view;
		interpolator = new AccelerateDecelerateInterpolator();
		TouchImageView.setState(view, TouchState.ANIMATE_ZOOM);
		startTime = System.currentTimeMillis();
		this.startZoom = TouchImageView.getCurrentZoom(view);
		this.endZoom = targetZoom;
		this.stretch = stretchImageToSuper;
		// Converts the touch to bitmap coordinates so the same image point is followed while scale
		// changes; startPoint maps it back to the screen.
		PointF initPoint = TouchImageView.touchToBitmap(view, focusX, focusY, false);
		this.focusX = initPoint.x;
		this.focusY = initPoint.y;
		startPoint = TouchImageView.bitmapToTouch(view, this.focusX, this.focusY);
		// Integer division: a 481-pixel-wide view gives 240.
		endPoint = new PointF(TouchImageView.getViewWidth(view)/2, TouchImageView.getViewHeight(view)/2);		
	}

	// Animation progress over 500 ms, passed through the interpolator
	private float interpolate() {
		// Elapsed time over 500 ms, capped at 1; 250 ms gives 0.5, which the accelerate-decelerate
		// curve also maps to 0.5.
		float t = (System.currentTimeMillis() - startTime)/500f;
		t = Math.min(1f, t);
		t = interpolator.getInterpolation(t);
		return t;
	}

	private void translateImageToCenterTouchPosition(float t) {
		float targetX = startPoint.x + t*(endPoint.x - startPoint.x);
		float targetY = startPoint.y + t*(endPoint.y - startPoint.y);
		// Measures where the focus point sits now and moves by the difference, so it lands on the
		// target even after scaling shifted it.
		PointF curr = TouchImageView.bitmapToTouch(view, focusX, focusY);
		TouchImageView.getTransformMatrix(view).postTranslate(targetX - curr.x, targetY - curr.y);	
	}

	private double calculateDeltaScale(float t) {
		// Returns a ratio, not a zoom: start 1, end 3 and t 0.5 give target 2, so at current zoom
		// 1.5 the ratio is about 1.33.
		double targetZoom = (startZoom + t*(endZoom - startZoom));
		return targetZoom/TouchImageView.getCurrentZoom(view);
	}

	@Override
	public void run() {
		float t = interpolate();
		double deltaScale = calculateDeltaScale(t);
		TouchImageView.scaleImage(view, deltaScale, focusX, focusY, stretch);
		translateImageToCenterTouchPosition(t);
		TouchImageView.fixScaleTranslation(view);
		view.setImageMatrix(TouchImageView.getTransformMatrix(view));

		if (TouchImageView.getMoveListener(view) != null) {
			TouchImageView.getMoveListener(view).onMove();
		}

		// The last frame runs with t exactly 1, applying the end zoom and centred point before the
		// state goes back to NONE.
		if (t < 1f) {
			TouchImageView.postAnimation(view, this);
		} else {
			TouchImageView.setState(view, TouchState.NONE);
		}
	}
}
