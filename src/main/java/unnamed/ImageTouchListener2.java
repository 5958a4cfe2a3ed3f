/*
 * One-finger drag handler for a TouchImageView that also passes every event to the view's scale
 * and gesture detectors. Dragging is handled only while the view is NONE, DRAG or FLING, so in
 * ZOOM and ANIMATE_ZOOM events reach only the detectors. lastTouch carries the previous finger
 * position from one event to the next. After every event the view's matrix is reapplied and the
 * user touch listener and move listener are called.
 */
package unnamed;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

import com.evridex.touchview.TouchImageView;

public class ImageTouchListener2 implements View.OnTouchListener
{

	private PointF lastTouch;
	final TouchImageView view;

	private ImageTouchListener2(TouchImageView view)
	{
		this.view = view;
		lastTouch = new PointF();
	}

	public ImageTouchListener2(TouchImageView view, GestureHelper gestureHelper)
	{
		this(view);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		// The detectors run first, so a state they change here is already visible to the state
		// check below.
		TouchImageView.getScaleDetector(view).onTouchEvent(event);
		TouchImageView.getGestureDetector(view).onTouchEvent(event);
		PointF curr = new PointF(event.getX(), event.getY());

		if (TouchImageView.getState(view) == TouchState.NONE
				|| TouchImageView.getState(view) == TouchState.DRAG
				|| TouchImageView.getState(view) == TouchState.FLING)
		{
			switch (event.getAction())
			{
				case MotionEvent.ACTION_DOWN:
					lastTouch.set(curr);
					// A new touch stops any running fling, so the image does not keep moving under
					// the finger.
					if (TouchImageView.getFling(view) != null)
						TouchImageView.getFling(view).cancelFling();
					TouchImageView.setState(view, TouchState.DRAG);
					break;

				case MotionEvent.ACTION_MOVE:
					if (TouchImageView.getState(view) == TouchState.DRAG)
					{
						float deltaX = curr.x - lastTouch.x;
						float deltaY = curr.y - lastTouch.y;
						// Each delta is passed through getFixDragTrans with the view and image
						// sizes before it is applied.
						float fixTransX = TouchImageView.getFixDragTrans(view, deltaX, TouchImageView.getViewWidth(view), TouchImageView.getImageWidth(view));
						float fixTransY = TouchImageView.getFixDragTrans(view, deltaY, TouchImageView.getViewHeight(view), TouchImageView.getImageHeight(view));
						TouchImageView.getTransformMatrix(view).postTranslate(fixTransX, fixTransY);
						TouchImageView.fixTranslation(view);
						lastTouch.set(curr.x, curr.y);
					}
					break;

				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_POINTER_UP:
					TouchImageView.setState(view, TouchState.NONE);
					break;

			}
		}

		view.setImageMatrix(TouchImageView.getTransformMatrix(view));

		if (TouchImageView.getUserTouchListener(view) != null)
			TouchImageView.getUserTouchListener(view).onTouch(v, event);

		if (TouchImageView.getMoveListener(view) != null)
			TouchImageView.getMoveListener(view).onMove();

		return true;
	}
}
