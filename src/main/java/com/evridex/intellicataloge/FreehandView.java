/*
 * Overlay view that records one finger stroke at a time and hands it to the activity as a stored
 * shape. A down on an existing shape selects it through the activity's DrawView and removes the
 * freehand overlays, this one included; otherwise each move extends the stroke with smoothed
 * curves and ACTION_UP finishes it. A stroke that spreads more than 5 px from its start is copied
 * into the shared paths and items lists at the same index, and freePath is reset for the next
 * stroke.
 */
package com.evridex.intellicataloge;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;

import unnamed.ShapeItem;

public class FreehandView extends View {

    private float lastX;
    private float lastY;
    final ImageEditingActivity activity;
    /**
     * True only between a down that hit no shape and its up, so moves after a selecting down are
     * ignored.
     */
    boolean drawing = false;
    boolean firstPoint = true;
    Path freePath = new Path();
    Canvas canvas = new Canvas();
    PointF downPoint = new PointF();
    PointF upPoint = new PointF();

    public FreehandView(ImageEditingActivity _activity, Context context) {
        super(context);

        activity = _activity;

    }

    /**
     * Ends the stroke with a straight line to the last point extendStroke accepted.
     */
    private void lineToLast()
    {
        freePath.lineTo(lastX, lastY);
    }

    /**
     * Starts a stroke at the down point and makes it the reference for the 4 px test.
     */
    private void startStroke(float x, float y)
    {
        freePath.moveTo(x, y);
        lastX = x;
        lastY = y;
    }

    // Smooths the stroke with a quadratic curve once the finger moved at least 4 pixels.
    private void extendStroke(float x, float y)
    {
        float dx = Math.abs(x - lastX);
        float dy = Math.abs(y - lastY);
        if (dx >= 4 || dy >= 4)
        {
            // The curve ends at the midpoint of the last and new points, with the last point as
            // control: from (0,0) to (10,0) it ends at (5,0); lineToLast adds the final half on
            // ACTION_UP.
            freePath.quadTo(lastX, lastY, (lastX + x)/2, (lastY + y)/2);
            lastX = x;
            lastY = y;
        }
    }

    /**
     * Draws the stroke in progress with the activity's current color, line style and tool size,
     * not with any stored item's settings.
     */
    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    protected void onDraw(Canvas canvas) {

        activity.drawPaint.setColor(activity.currentColor);
        activity.drawPaint.setStyle(activity.lineStyle);
        activity.drawPaint.setStrokeWidth(activity.toolSize);

        activity.drawPaint.setShadowLayer(4, 0, 0, Color.BLACK);

        setLayerType(View.LAYER_TYPE_SOFTWARE, activity.drawPaint);

        canvas.drawPath(freePath, activity.drawPaint);
    }

    @SuppressLint("NewApi")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();

        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN: {

            downPoint.x = x;
            downPoint.y = y;

            // removeFreehandViews takes this view out of canvasLayout, and the rest of the gesture
            // draws nothing.
            if(activity.drawView.selectShapeAt(downPoint)){
                activity.removeFreehandViews();
                drawing = false;

            }else{
                drawing = true;
            }
            if(drawing){
                startStroke(x, y);
            }
            break;
        }
        case MotionEvent.ACTION_MOVE:
            if(drawing){
                extendStroke(x, y);
                upPoint.x = x;
                upPoint.y = y;
                invalidate();

            }
            break;

        case MotionEvent.ACTION_UP:
            if(drawing){
                lineToLast();
                upPoint.x = x;
                upPoint.y = y;

                float valueX = upPoint.x-downPoint.x;
                float valueY = upPoint.y-downPoint.y;
                if(valueX <0) valueX = 0 - valueX;
                if(valueY <0) valueY = 0 - valueY;

                RectF bounds = new RectF();
                freePath.computeBounds(bounds, true);
                // The extent also counts the bounds farthest from the down point, so a loop that
                // ends near where it began is kept: down at (100,100), out to (160,100) and up at
                // (102,101) gives 60 px, not 2.
                valueX = Math.max(valueX, Math.max(bounds.right - downPoint.x, downPoint.x - bounds.left));
                valueY = Math.max(valueY, Math.max(bounds.bottom - downPoint.y, downPoint.y - bounds.top));

                if(valueX > 5 || valueY > 5){

                    // A copy goes into the lists so the reset below does not empty the stored
                    // path; paths and items each gain one entry at the same index.
                    Path pathToReuse = new Path(freePath);
                    activity.paths.add(pathToReuse);

                    activity.lastItem = new ShapeItem(pathToReuse, activity.currentTool,activity.drawPaint,activity.currentColor, activity.toolSize, activity.lineStyle,downPoint,upPoint,null,0,0,activity.strokeSize);
                    activity.items.add(activity.lastItem);
                    invalidate();
                    activity.currentPath = new Path(pathToReuse);
                    freePath.reset();
                    activity.drawView.invalidate();
                }else{
                    freePath.reset();
                    invalidate();
                }
            }
            break;

        default:
            // Other actions are not consumed.
            return false;
        }

        return true;
    }
}
