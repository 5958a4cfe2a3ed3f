/*
 * Touch handler for TouchImageView that first passes every event to the view's scale detector,
 * then handles one-finger drags and taps through the shared mode field. Mode is 1 while dragging,
 * 2 once ImageScaleListener starts a pinch, and 0 after release. After each event it applies the
 * view's matrix to the image and redraws.
 */
package unnamed;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

import com.evridex.intellicataloge.TouchImageView;

public class ImageTouchListener implements View.OnTouchListener {
        final TouchImageView view;

        public ImageTouchListener(TouchImageView view) {
            this.view = view;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // The detector runs first, so a pinch can set mode to 2 before the move case below
            // checks it.
            view.scaleDetector.onTouchEvent(event);

            PointF point = new PointF(event.getX(), event.getY());

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    view.lastPoint.set(point);
                    view.startPoint.set(view.lastPoint);
                    view.mode = 1;
                    break;

                case MotionEvent.ACTION_MOVE:
                    if (view.mode == 1) {
                        float xDiff = point.x - view.lastPoint.x;
                        float yDiff = point.y - view.lastPoint.y;

                        // Each axis delta goes to fixDragTranslation together with the view size
                        // and the scaled image size, so the drag can be limited per axis.
                        float fixTransX = view.fixDragTranslation(xDiff, view.viewWidth, view.origWidth * view.currentScale);
                        float fixTransY = view.fixDragTranslation(yDiff, view.viewHeight, view.origHeight * view.currentScale);

                        view.matrix.postTranslate(fixTransX, fixTransY);
                        view.fixTranslation();

                        // lastPoint moves with each step, so the next delta is measured from here
                        // rather than from startPoint.
                        view.lastPoint.set(point.x, point.y);
                    }
                    break;

                case MotionEvent.ACTION_UP:
                    view.mode = 0;

                    // Distances are measured from the ACTION_DOWN position, and the int cast
                    // truncates, so 2.9 pixels counts as 2.
                    int xDiffUp = (int) Math.abs(point.x - view.startPoint.x);
                    int yDiffUp = (int) Math.abs(point.y - view.startPoint.y);

                    // A touch that barely moved counts as a click.
                    if (xDiffUp < 3 && yDiffUp < 3) {
                        view.performClick();
                    }
                    break;

                // Lifting one finger of a pinch resets mode to 0, so dragging resumes only after a
                // new ACTION_DOWN.
                case MotionEvent.ACTION_POINTER_UP:
                    view.mode = 0;
                    break;
            }

            view.setImageMatrix(view.matrix);
            view.invalidate();
            return true;
        }
    }
