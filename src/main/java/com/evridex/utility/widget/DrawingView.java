package com.evridex.utility.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

/**
 * Transparent layer over a picture that draws the finger strokes it is fed. The owner receives the
 * touch events and calls touchStart, touchMove and touchUp with the view's coordinates, then
 * invalidates it. Strokes accumulate, so every area marked so far stays visible.
 */
public class DrawingView extends View {

    private static final float TOUCH_TOLERANCE = 4;

    private final Path path = new Path();
    private final Paint paint = new Paint();
    private float lastX;
    private float lastY;

    public DrawingView(Context context) {
        super(context);
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setColor(Color.RED);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(6);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(path, paint);
    }

    /** Begins a new stroke at the touched point. */
    public void touchStart(float x, float y) {
        path.moveTo(x, y);
        lastX = x;
        lastY = y;
    }

    /** Extends the stroke with a smoothing curve once the finger moved at least 4 pixels. */
    public void touchMove(float x, float y) {
        float dx = Math.abs(x - lastX);
        float dy = Math.abs(y - lastY);
        if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
            path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
            lastX = x;
            lastY = y;
        }
    }

    /** Ends the stroke at the last point reached. */
    public void touchUp() {
        path.lineTo(lastX, lastY);
    }
}
