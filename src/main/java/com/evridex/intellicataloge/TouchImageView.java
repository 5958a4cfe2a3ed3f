package com.evridex.intellicataloge;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import unnamed.ImageScaleListener;
import unnamed.ImageTouchListener;

/**
 * ImageView with one-finger pan and pinch zoom. ImageTouchListener pans `matrix` (mode 1) and
 * turns a still touch into a click; ImageScaleListener zooms it (mode 2) between minScale and
 * maxScale. The image is first fitted into the view; origWidth/origHeight are its fitted size, which
 * the listeners multiply by currentScale.
 */
public class TouchImageView extends ImageView {

	public Matrix matrix;

	// 0 none, 1 drag, 2 zoom
	public int mode = 0;

	public PointF lastPoint = new PointF();
	public PointF startPoint = new PointF();
	public float minScale = 1f;
	public float maxScale = 3f;
	float[] m;

	public float viewWidth, viewHeight;
	public float currentScale = 1f;
	public float origWidth, origHeight;

	public ScaleGestureDetector scaleDetector;

	public TouchImageView(Context context) {
		super(context);
		sharedConstructing(context);
	}

	public TouchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		sharedConstructing(context);
	}

	private void sharedConstructing(Context context) {
		super.setClickable(true);
		matrix = new Matrix();
		m = new float[9];
		setImageMatrix(matrix);
		setScaleType(ScaleType.MATRIX);
		ImageTouchListener touchListener = new ImageTouchListener(this);
		scaleDetector = new ScaleGestureDetector(context, new ImageScaleListener(this, touchListener));
		setOnTouchListener(touchListener);
	}

	public void setMaxZoom(float x) {
		maxScale = x;
	}

	/** Moves the image back so that no empty space shows at an edge it could cover. */
	public void fixTranslation() {
		matrix.getValues(m);
		float transX = m[Matrix.MTRANS_X];
		float transY = m[Matrix.MTRANS_Y];
		float fixTransX = getFixTranslation(transX, viewWidth, origWidth * currentScale);
		float fixTransY = getFixTranslation(transY, viewHeight, origHeight * currentScale);
		if (fixTransX != 0 || fixTransY != 0) {
			matrix.postTranslate(fixTransX, fixTransY);
		}
	}

	float getFixTranslation(float trans, float viewSize, float contentSize) {
		float minTrans, maxTrans;
		if (contentSize <= viewSize) {
			minTrans = 0;
			maxTrans = viewSize - contentSize;
		} else {
			minTrans = viewSize - contentSize;
			maxTrans = 0;
		}
		if (trans < minTrans) {
			return -trans + minTrans;
		}
		if (trans > maxTrans) {
			return -trans + maxTrans;
		}
		return 0;
	}

	/** A drag moves the image only in a dimension where it is larger than the view. */
	public float fixDragTranslation(float delta, float viewSize, float contentSize) {
		if (contentSize <= viewSize) {
			return 0;
		}
		return delta;
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		// A new image starts fitted again.
		currentScale = 1f;
		fitImage();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		viewWidth = MeasureSpec.getSize(widthMeasureSpec);
		viewHeight = MeasureSpec.getSize(heightMeasureSpec);
		// While zoomed, a re-measure keeps the current matrix.
		if (currentScale == 1) {
			fitImage();
		}
		fixTranslation();
	}

	/** Fits the image into the view, centred, and records its fitted size. */
	private void fitImage() {
		Drawable drawable = getDrawable();
		// Also reached from ImageView's constructor, before matrix exists.
		if (matrix == null || viewWidth == 0 || viewHeight == 0 || drawable == null
				|| drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
			return;
		}
		int bmWidth = drawable.getIntrinsicWidth();
		int bmHeight = drawable.getIntrinsicHeight();
		float scale = Math.min(viewWidth / bmWidth, viewHeight / bmHeight);
		matrix.setScale(scale, scale);

		float redundantYSpace = (viewHeight - (scale * bmHeight)) / 2;
		float redundantXSpace = (viewWidth - (scale * bmWidth)) / 2;
		matrix.postTranslate(redundantXSpace, redundantYSpace);

		origWidth = viewWidth - 2 * redundantXSpace;
		origHeight = viewHeight - 2 * redundantYSpace;
		setImageMatrix(matrix);
	}
}
