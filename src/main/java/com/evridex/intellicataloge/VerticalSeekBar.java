/*
 * Shows a standard SeekBar turned on its side, with its maximum at the top. Width and height are
 * swapped when measuring and sizing, the canvas is rotated before the normal drawing, and touches
 * are mapped from the vertical position to progress.
 */
package com.evridex.intellicataloge;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

public class VerticalSeekBar extends SeekBar {
	public VerticalSeekBar(Context context) {
        super(context);
    }


    public VerticalSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

 

    public VerticalSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}


	@Override
    protected void onDraw(Canvas c) {
        // Rotating by -90 degrees and then shifting left by the height puts the horizontal drawing
        // back inside the view's bounds.
        c.rotate(-90);
        c.translate(-getHeight(), 0);

        super.onDraw(c);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // SeekBar measures as if it were horizontal, then the result is swapped to fit the upright
        // view.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            	 int i = 0;
                 int j = getMax();
                 // Progress is max minus the share of height above the touch: with max 100 and
                 // height 400, a touch at y 100 gives k 25 and progress 75. ProgressBar clamps
                 // touches outside the bar to 0..max.
                 int k = (int)(i + j * event.getY() / getHeight());
                 setProgress(j-k);
                 onSizeChanged(getWidth(), getHeight(), 0, 0);
                break;

            case MotionEvent.ACTION_MOVE:
            	 int i2 = 0;
                 int j2 = getMax();
                 int k2 = (int)(i2 + j2 * event.getY() / getHeight());
                 setProgress(j2-k2);
                 onSizeChanged(getWidth(), getHeight(), 0, 0);
                break;

            case MotionEvent.ACTION_UP:
            	int i3 = 0;
                int j3 = getMax();
                int k3 = (int)(i3 + j3 * event.getY() / getHeight());
                setProgress(j3-k3);
                onSizeChanged(getWidth(), getHeight(), 0, 0);
                break;

            case MotionEvent.ACTION_CANCEL:
                break;
        }
        return true;
    }
}
