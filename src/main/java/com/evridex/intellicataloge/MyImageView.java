/*
 * An ImageView that records each touch position and draws a small dot at every recorded spot on
 * top of its image.
 */
package com.evridex.intellicataloge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ImagePoint;

public class MyImageView extends ImageView {

    /**
     * Points only accumulate; nothing in this class removes them.
     */
    List<ImagePoint> touchPoints = new ArrayList<>();
    Paint pointPaint = new Paint();


    public MyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {

        // The image is drawn first, so the dots stay visible on top of it.
        super.onDraw(canvas);
        for (ImagePoint point : touchPoints) {
            canvas.drawCircle(point.offsetX, point.offsetY, 5, pointPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch event, each move included, adds a point; returning true keeps the rest of
        // the gesture's events coming to this view.
        super.onTouchEvent(event);
        ImagePoint point = new ImagePoint(this);
        point.offsetX = event.getX();
        point.offsetY = event.getY();
        touchPoints.add(point);
        // Schedules onDraw so the new dot appears.
        invalidate();
        Log.d("", "point: " + point);
        return true;
    }
}
