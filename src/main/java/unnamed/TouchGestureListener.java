/*
 * Turns gestures on a TouchImageView into actions: a double tap toggles zoom with a ZoomAnimator,
 * a fling starts a FlingRunnable, and a long press or confirmed single tap performs the view's
 * long click or click. A double-tap listener registered on the view is called first and may take
 * the tap events.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.evridex.touchview.TouchImageView;

/**
 * Gesture listener handling taps, double taps, long presses and flings on the image.
 *
 */
public class TouchGestureListener extends GestureDetector.SimpleOnGestureListener {

	final TouchImageView view;

	private TouchGestureListener(TouchImageView view) {
		this.view = view;
	}

	// Public entry point; the second argument is not used.
	public TouchGestureListener(TouchImageView view, GestureListenerAccess access) {
		this(view);
	}

	@Override
	public boolean onDoubleTap(MotionEvent e) {
		boolean consumed = false;
		if (TouchImageView.getDoubleTapListener(view) != null) {
			consumed = TouchImageView.getDoubleTapListener(view).onDoubleTap(e);
		}
		// Built-in zoom runs only with no other touch state active, so a double tap during a fling
		// or zoom animation starts nothing new.
		if (TouchImageView.getState(view) == TouchState.NONE) {

			// At min zoom it goes to max; at any other zoom back to min, e.g. zoom 1.7 with min 1
			// and max 3 goes to 1.
			float targetZoom = (TouchImageView.getCurrentZoom(view) == TouchImageView.getMinZoom(view)) ? TouchImageView.getMaxZoom(view) : TouchImageView.getMinZoom(view);
			ZoomAnimator doubleTap = new ZoomAnimator(view, targetZoom, e.getX(), e.getY(), false);
			TouchImageView.postAnimation(view, doubleTap);

			consumed = true;
		}
		return consumed;
	}

	@Override
	public boolean onDoubleTapEvent(MotionEvent e) {
		if (TouchImageView.getDoubleTapListener(view) != null) {
			return TouchImageView.getDoubleTapListener(view).onDoubleTapEvent(e);
		}
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {
        view.performLongClick();
    }

	@Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

    	// The old fling's scroller is finished first, so that runnable stops at its next run
    	// instead of moving the matrix alongside the new one.
    	if (TouchImageView.getFling(view) != null) {
            TouchImageView.getFling(view).cancelFling();
        }

    	TouchImageView.setFling(view, new FlingRunnable(view, (int) velocityX, (int) velocityY));
        TouchImageView.postAnimation(view, TouchImageView.getFling(view));
        // Returns the superclass result, which is false for SimpleOnGestureListener.
        return super.onFling(e1, e2, velocityX, velocityY);
    }

	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		if (TouchImageView.getDoubleTapListener(view) != null) {
			return TouchImageView.getDoubleTapListener(view).onSingleTapConfirmed(e);
		}
		// Without a double-tap listener, a confirmed single tap becomes a normal click.
		return view.performClick();
	}
}
