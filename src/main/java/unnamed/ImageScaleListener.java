/*
 * Pinch-zoom handler for TouchImageView. Each gesture step multiplies the view's currentScale,
 * clamps it to minScale..maxScale, applies the same factor to the view's matrix and lets
 * fixTranslation correct the offset. onScaleBegin sets the shared mode to 2, which stops
 * ImageTouchListener's drag handling.
 */
package unnamed;

import android.view.ScaleGestureDetector;

import com.evridex.intellicataloge.TouchImageView;

public class ImageScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    final TouchImageView view;

    public ImageScaleListener(TouchImageView view, ImageTouchListener listener) {
        this(view);
    }

    private ImageScaleListener(TouchImageView view) {
        super();
        this.view = view;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float scaleFactor = detector.getScaleFactor();
        float origScale = view.currentScale;

        view.currentScale *= scaleFactor;

        if (view.currentScale > view.maxScale) {
            view.currentScale = view.maxScale;
            // After clamping, the factor is recomputed so the matrix and currentScale stay in
            // step: at scale 2.8 with max 3 and a step of 1.2, the matrix gets 3/2.8.
            scaleFactor = view.maxScale / origScale;
        } else if (view.currentScale < view.minScale) {
            view.currentScale = view.minScale;
            scaleFactor = view.minScale / origScale;
        }

        // While the scaled image fits the view in either dimension, the zoom centres on the view;
        // otherwise it follows the pinch focus.
        if (view.origWidth * view.currentScale <= view.viewWidth || view.origHeight * view.currentScale <= view.viewHeight) {
            view.matrix.postScale(scaleFactor, scaleFactor, view.viewWidth / 2, view.viewHeight / 2);
        } else {
            view.matrix.postScale(scaleFactor, scaleFactor,
                    detector.getFocusX(), detector.getFocusY());
        }

        view.fixTranslation();
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        view.mode = 2;
        return true;
    }
}
