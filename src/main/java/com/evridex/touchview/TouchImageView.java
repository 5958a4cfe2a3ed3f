package com.evridex.touchview;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import unnamed.FlingRunnable;
import unnamed.ImageScaleListener2;
import unnamed.ImageTouchListener2;
import unnamed.TouchGestureListener;
import unnamed.TouchState;
import unnamed.ZoomState;

/**
 * ImageView that can be pinch-zoomed, double-tap-zoomed, dragged and flung. The gesture work is done
 * by the helpers in `unnamed` (ImageTouchListener2, ImageScaleListener2, TouchGestureListener,
 * ZoomAnimator, FlingRunnable); this view holds their state and gives it to them through the static
 * accessors below. The image is drawn through `matrix`; `normalizedScale` is the zoom relative to the
 * image fitted into the view (1 = fitted).
 */
public class TouchImageView extends ImageView {

	/** Told after every change of the image matrix (drag, pinch, fling, zoom animation). */
	public interface OnTouchImageViewListener {
		void onMove();
	}

	// A pinch may overshoot the zoom limits by these factors; it springs back when it ends.
	private static final float SUPER_MIN_MULTIPLIER = .75f;
	private static final float SUPER_MAX_MULTIPLIER = 1.25f;

	private float normalizedScale;
	private Matrix matrix;
	private float[] m;
	private TouchState state;
	private float minScale;
	private float maxScale;
	private float superMinScale;
	private float superMaxScale;

	private Context context;
	private FlingRunnable fling;

	// A zoom asked for before the view was first drawn is applied in onDraw.
	private boolean onDrawReady;
	private ZoomState delayedZoom;

	private int viewWidth;
	private int viewHeight;
	// Size of the image when fitted into the view at normalizedScale 1.
	private float matchViewWidth;
	private float matchViewHeight;

	private ScaleGestureDetector scaleDetector;
	private GestureDetector gestureDetector;
	private GestureDetector.OnDoubleTapListener doubleTapListener;
	private OnTouchListener userTouchListener;
	private OnTouchImageViewListener touchImageViewListener;

	public TouchImageView(Context context) {
		super(context);
		sharedConstructing(context);
	}

	public TouchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		sharedConstructing(context);
	}

	public TouchImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		sharedConstructing(context);
	}

	private void sharedConstructing(Context context) {
		super.setClickable(true);
		this.context = context;
		scaleDetector = new ScaleGestureDetector(context, new ImageScaleListener2(this, null));
		gestureDetector = new GestureDetector(context, new TouchGestureListener(this, null));
		matrix = new Matrix();
		m = new float[9];
		normalizedScale = 1;
		minScale = 1;
		maxScale = 3;
		superMinScale = SUPER_MIN_MULTIPLIER * minScale;
		superMaxScale = SUPER_MAX_MULTIPLIER * maxScale;
		setImageMatrix(matrix);
		setScaleType(ScaleType.MATRIX);
		state = TouchState.NONE;
		onDrawReady = false;
		super.setOnTouchListener(new ImageTouchListener2(this, null));
	}

	/**
	 * The view's own touch listener does the zooming; a listener set from outside is kept and told
	 * each event after it (ImageTouchListener2 calls it).
	 */
	@Override
	public void setOnTouchListener(OnTouchListener listener) {
		userTouchListener = listener;
	}

	public void setOnTouchImageViewListener(OnTouchImageViewListener listener) {
		touchImageViewListener = listener;
	}

	public void setOnDoubleTapListener(GestureDetector.OnDoubleTapListener listener) {
		doubleTapListener = listener;
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		fitImageToView();
	}

	@Override
	public void setImageBitmap(Bitmap bm) {
		super.setImageBitmap(bm);
		fitImageToView();
	}

	@Override
	public void setImageResource(int resId) {
		super.setImageResource(resId);
		fitImageToView();
	}

	/**
	 * Sets the zoom relative to the fitted image, centred on the middle of the image. Before the
	 * first draw the view has no size yet, so the zoom is kept and applied in onDraw.
	 */
	public void setZoom(float scale) {
		setZoom(scale, 0.5f, 0.5f);
	}

	private void setZoom(float scale, float focusX, float focusY) {
		if (!onDrawReady) {
			delayedZoom = new ZoomState(this, scale, focusX, focusY, ScaleType.FIT_CENTER);
			return;
		}
		normalizedScale = 1;
		fitImageToView();
		scaleImage(this, scale, viewWidth / 2, viewHeight / 2, true);
		matrix.getValues(m);
		m[Matrix.MTRANS_X] = -((focusX * getImageWidth(this)) - (viewWidth * 0.5f));
		m[Matrix.MTRANS_Y] = -((focusY * getImageHeight(this)) - (viewHeight * 0.5f));
		matrix.setValues(m);
		fixTranslation(this);
		setImageMatrix(matrix);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		onDrawReady = true;
		if (delayedZoom != null) {
			setZoom(delayedZoom.scale, delayedZoom.focusX, delayedZoom.focusY);
			delayedZoom = null;
		}
		super.onDraw(canvas);
	}

	@Override
	protected void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		normalizedScale = 1;
		fitImageToView();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		Drawable drawable = getDrawable();
		if (drawable == null || drawable.getIntrinsicWidth() == 0 || drawable.getIntrinsicHeight() == 0) {
			setMeasuredDimension(0, 0);
			return;
		}
		viewWidth = measuredSize(MeasureSpec.getMode(widthMeasureSpec), MeasureSpec.getSize(widthMeasureSpec),
				drawable.getIntrinsicWidth());
		viewHeight = measuredSize(MeasureSpec.getMode(heightMeasureSpec), MeasureSpec.getSize(heightMeasureSpec),
				drawable.getIntrinsicHeight());
		setMeasuredDimension(viewWidth, viewHeight);
		fitImageToView();
	}

	private int measuredSize(int mode, int size, int drawableSize) {
		switch (mode) {
			case MeasureSpec.EXACTLY:
				return size;
			case MeasureSpec.AT_MOST:
				return Math.min(drawableSize, size);
			default:
				return drawableSize;
		}
	}

	/**
	 * Fits the image into the view, centred (like FIT_CENTER). While the image is zoomed the matrix
	 * is rescaled to the renewed fitted size and the current zoom is kept.
	 */
	private void fitImageToView() {
		Drawable drawable = getDrawable();
		if (drawable == null || drawable.getIntrinsicWidth() == 0 || drawable.getIntrinsicHeight() == 0) {
			return;
		}
		// Called from ImageView's constructor before this class has set up its fields.
		if (matrix == null || viewWidth == 0 || viewHeight == 0) {
			return;
		}
		int drawableWidth = drawable.getIntrinsicWidth();
		int drawableHeight = drawable.getIntrinsicHeight();
		float scale = Math.min((float) viewWidth / drawableWidth, (float) viewHeight / drawableHeight);
		float redundantXSpace = viewWidth - (scale * drawableWidth);
		float redundantYSpace = viewHeight - (scale * drawableHeight);
		float prevMatchViewWidth = matchViewWidth;
		float prevMatchViewHeight = matchViewHeight;
		matchViewWidth = viewWidth - redundantXSpace;
		matchViewHeight = viewHeight - redundantYSpace;
		if (normalizedScale == 1) {
			matrix.setScale(scale, scale);
			matrix.postTranslate(redundantXSpace / 2, redundantYSpace / 2);
		} else if (prevMatchViewWidth > 0 && prevMatchViewHeight > 0) {
			matrix.getValues(m);
			m[Matrix.MSCALE_X] = scale * normalizedScale;
			m[Matrix.MSCALE_Y] = scale * normalizedScale;
			m[Matrix.MTRANS_X] *= matchViewWidth / prevMatchViewWidth;
			m[Matrix.MTRANS_Y] *= matchViewHeight / prevMatchViewHeight;
			matrix.setValues(m);
		}
		fixTranslation(this);
		setImageMatrix(matrix);
	}

	// ---- state shared with the gesture helpers ----

	public static TouchState getState(TouchImageView view) {
		return view.state;
	}

	public static void setState(TouchImageView view, TouchState state) {
		view.state = state;
	}

	/** Zoom relative to the fitted image. */
	public static float getCurrentZoom(TouchImageView view) {
		return view.normalizedScale;
	}

	public static float getMinZoom(TouchImageView view) {
		return view.minScale;
	}

	public static float getMaxZoom(TouchImageView view) {
		return view.maxScale;
	}

	public static Matrix getTransformMatrix(TouchImageView view) {
		return view.matrix;
	}

	/** Scratch array the helpers read the matrix into. */
	public static float[] getMatrixValues(TouchImageView view) {
		return view.m;
	}

	public static int getViewWidth(TouchImageView view) {
		return view.viewWidth;
	}

	public static int getViewHeight(TouchImageView view) {
		return view.viewHeight;
	}

	/** Width of the image as drawn at the current zoom. */
	public static float getImageWidth(TouchImageView view) {
		return view.matchViewWidth * view.normalizedScale;
	}

	public static float getImageHeight(TouchImageView view) {
		return view.matchViewHeight * view.normalizedScale;
	}

	public static FlingRunnable getFling(TouchImageView view) {
		return view.fling;
	}

	public static void setFling(TouchImageView view, FlingRunnable fling) {
		view.fling = fling;
	}

	public static Context getViewContext(TouchImageView view) {
		return view.context;
	}

	public static ScaleGestureDetector getScaleDetector(TouchImageView view) {
		return view.scaleDetector;
	}

	public static GestureDetector getGestureDetector(TouchImageView view) {
		return view.gestureDetector;
	}

	public static GestureDetector.OnDoubleTapListener getDoubleTapListener(TouchImageView view) {
		return view.doubleTapListener;
	}

	public static OnTouchListener getUserTouchListener(TouchImageView view) {
		return view.userTouchListener;
	}

	public static OnTouchImageViewListener getMoveListener(TouchImageView view) {
		return view.touchImageViewListener;
	}

	/** Runs the runnable on the next animation frame. */
	public static void postAnimation(TouchImageView view, Runnable runnable) {
		view.postOnAnimation(runnable);
	}

	/**
	 * Multiplies the zoom by deltaScale around (focusX, focusY), keeping it within the limits (or the
	 * wider overshoot limits while a pinch stretches it).
	 */
	public static void scaleImage(TouchImageView view, double deltaScale, float focusX, float focusY,
			boolean stretchImageToSuper) {
		float lowerScale = stretchImageToSuper ? view.superMinScale : view.minScale;
		float upperScale = stretchImageToSuper ? view.superMaxScale : view.maxScale;
		float origScale = view.normalizedScale;
		view.normalizedScale *= deltaScale;
		if (view.normalizedScale > upperScale) {
			view.normalizedScale = upperScale;
			deltaScale = upperScale / origScale;
		} else if (view.normalizedScale < lowerScale) {
			view.normalizedScale = lowerScale;
			deltaScale = lowerScale / origScale;
		}
		view.matrix.postScale((float) deltaScale, (float) deltaScale, focusX, focusY);
		fixScaleTranslation(view);
	}

	/** Moves the image back so that no empty space shows at an edge it could cover. */
	public static void fixTranslation(TouchImageView view) {
		view.matrix.getValues(view.m);
		float fixTransX = getFixTrans(view.m[Matrix.MTRANS_X], view.viewWidth, getImageWidth(view));
		float fixTransY = getFixTrans(view.m[Matrix.MTRANS_Y], view.viewHeight, getImageHeight(view));
		if (fixTransX != 0 || fixTransY != 0) {
			view.matrix.postTranslate(fixTransX, fixTransY);
		}
	}

	/** As fixTranslation, and centres the image in a dimension where it is smaller than the view. */
	public static void fixScaleTranslation(TouchImageView view) {
		fixTranslation(view);
		view.matrix.getValues(view.m);
		if (getImageWidth(view) < view.viewWidth) {
			view.m[Matrix.MTRANS_X] = (view.viewWidth - getImageWidth(view)) / 2;
		}
		if (getImageHeight(view) < view.viewHeight) {
			view.m[Matrix.MTRANS_Y] = (view.viewHeight - getImageHeight(view)) / 2;
		}
		view.matrix.setValues(view.m);
	}

	private static float getFixTrans(float trans, float viewSize, float contentSize) {
		float minTrans;
		float maxTrans;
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
	public static float getFixDragTrans(TouchImageView view, float delta, int viewSize, float contentSize) {
		if (contentSize <= viewSize) {
			return 0;
		}
		return delta;
	}

	/** Converts a point on the view to a point on the bitmap, optionally clipped to the bitmap. */
	public static PointF touchToBitmap(TouchImageView view, float x, float y, boolean clipToBitmap) {
		view.matrix.getValues(view.m);
		float origW = view.getDrawable().getIntrinsicWidth();
		float origH = view.getDrawable().getIntrinsicHeight();
		float finalX = ((x - view.m[Matrix.MTRANS_X]) * origW) / getImageWidth(view);
		float finalY = ((y - view.m[Matrix.MTRANS_Y]) * origH) / getImageHeight(view);
		if (clipToBitmap) {
			finalX = Math.min(Math.max(finalX, 0), origW);
			finalY = Math.min(Math.max(finalY, 0), origH);
		}
		return new PointF(finalX, finalY);
	}

	/** Converts a point on the bitmap to where it is now drawn on the view. */
	public static PointF bitmapToTouch(TouchImageView view, float bx, float by) {
		view.matrix.getValues(view.m);
		float origW = view.getDrawable().getIntrinsicWidth();
		float origH = view.getDrawable().getIntrinsicHeight();
		float finalX = view.m[Matrix.MTRANS_X] + getImageWidth(view) * (bx / origW);
		float finalY = view.m[Matrix.MTRANS_Y] + getImageHeight(view) * (by / origH);
		return new PointF(finalX, finalY);
	}
}
