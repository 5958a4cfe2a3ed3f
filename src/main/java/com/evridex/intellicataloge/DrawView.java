/*
 * Renders the scaled picture and every stored shape, and turns touches into new shapes,
 * selections, drags and text boxes. It shares its state directly with ImageEditingActivity: the
 * paths and items lists, which must stay index-aligned, selectedIndex, currentPath and the shared
 * paints. In onTouch a gesture either builds a new shape in currentPath and commits it on
 * ACTION_UP, or, when selectShapeAt hits a stored path, rebuilds that path through drawShape as
 * the finger moves. Text is typed into a temporary EditText added to canvasLayout, and
 * finishTextEdit writes it back into the item and removes the editor.
 */
package com.evridex.intellicataloge;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextPaint;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

import unnamed.ShapeItem;

public class DrawView extends View implements View.OnTouchListener {

    /**
     * Size of the last text box rebuilt by drawShape; a drag's ACTION_UP stores it in the
     * replacement item and uses savedWidth as a reopened editor's maximum width.
     */
    private int savedWidth;
    private int savedHeight;
    /**
     * Text being measured by fitTextLines; onDraw sets it to each text item's trimmed text before
     * fitting.
     */
    private String text;
    /**
     * True while the current gesture moves a selected shape rather than drawing a new one; cleared
     * on ACTION_UP.
     */
    boolean dragging;
    /**
     * Set when the down event lands on the end handle; drawShape then keeps the start point fixed
     * so only the end follows the finger. movingEnd is the mirror case for the start handle.
     */
    boolean movingStart;
    boolean movingEnd;
    /**
     * Copy of the selected stored path plus its handle circles, drawn as the selection outline;
     * null means nothing is selected and turns deleteSelected, applyColor and applyStrokeWidth
     * into no-ops.
     */
    Path selectedPath;
    /**
     * 30 px circles around the selected item's start and end points, hit-tested on ACTION_DOWN.
     */
    Path startHandlePath;
    Path endHandlePath;
    Region hitRegion;
    /**
     * Drawn by onDraw with the preview stroke settings while a gesture is in progress; set to null
     * on every ACTION_UP.
     */
    Path previewPath;
    /**
     * Set by onDraw when the preview was a text box; onDraw then fills the text item whose start
     * equals startPoint while an editor is open.
     */
    boolean textPreview;
    /**
     * Absolute size of the text rectangle being dragged; textWidth becomes a new editor's maximum
     * width.
     */
    int textWidth;
    int textHeight;
    int textLength;
    /**
     * Non-null while a text edit is open, which blocks selection on ACTION_DOWN and any drawing or
     * dragging on ACTION_MOVE.
     */
    EditText textEditor;
    String pendingText;
    /**
     * End index of each line after fitTextLines; consecutive entries delimit the substrings onDraw
     * draws, so [12, 20] means characters 0 to 11, then 12 to 19.
     */
    private List<Integer> lineBreaks;
    final ImageEditingActivity activity;
    boolean touchStarted = false;
    /**
     * The first ACTION_MOVE of a gesture skips resetting currentPath, so the path started on
     * ACTION_DOWN survives one move; reset to true on ACTION_UP.
     */
    boolean firstMove = true;
    boolean selectionChanged = false;
    /**
     * Box used for fitting text; overwritten from the dragged rectangle and from each text item's
     * boxWidth and boxHeight.
     */
    private int textBoxWidth = 200;
    private int textBoxHeight = 100;
    InputMethodManager inputMethod;
    Path scratchPath;
    /**
     * Finger positions of the current gesture; startShapePoint and endShapePoint hold the moved
     * shape's corners computed by drawShape and become the replacement item's start and end.
     */
    PointF startPoint;
    PointF endPoint;
    PointF startShapePoint;
    PointF endShapePoint;
    private Bitmap handleIcon;

    /**
     * Focusable in touch mode and registered as its own touch listener, so onTouch receives the
     * events on this view. The activity's appContext must already be set, since the input method
     * service is taken from it.
     */
    public DrawView(ImageEditingActivity _activity, Context context) {
        super(context);

        activity = _activity;
        inputMethod = (InputMethodManager) activity.appContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        setFocusable(true);
        setFocusableInTouchMode(true);

        this.setOnTouchListener(this);

        scratchPath = new Path();
        startPoint = new PointF();
        endPoint = new PointF();
        startShapePoint = new PointF();
        endShapePoint = new PointF();
        handleIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.editor_handle);

    }

    /**
     * Draws the dealer name and code from imageInfo, right-aligned 30 px in from the canvas's
     * bottom-right corner; onDraw calls it only while activity.saving is set, so it ends up in the
     * captured bitmap.
     */
    private void drawWatermark(Canvas canvas){

        TextPaint textPaint = new TextPaint();
        textPaint.setTextSize(25);
        textPaint.setStrokeWidth(20);
        textPaint.setTextAlign(Paint.Align.RIGHT);
        textPaint.setColor(Color.BLACK);
        textPaint.setTypeface(Typeface.create("Arial", Typeface.NORMAL));
        Rect r = new Rect();
        activity.canvasLayout.getLocalVisibleRect(r);
        canvas.drawText(activity.imageInfo.getDealerName() + " ( " + activity.imageInfo.getDealerCode() + " )",
                canvas.getWidth() - 30, canvas.getHeight() - 30, textPaint);

    }

    // Breaks the text into lines at the given size; true if they fit the box height.
    private boolean fitTextLines(int intTestTextSize) {

        // Each call starts a fresh list and sets the shared drawPaint's text size, so the last
        // size tried stays on drawPaint after fitting.
        this.lineBreaks = new ArrayList<Integer>();
        activity.drawPaint.setTextSize(intTestTextSize);

        int start = 0;
        int charCount = text.length();
        while (start < charCount) {
            // breakText measures forward from start and returns how many characters fit in
            // textBoxWidth at this size; the running total is the end index of that line.
            int numChars = activity.drawPaint.breakText(text, start, charCount, true, this.textBoxWidth, null);
            start += numChars;
            lineBreaks.add(start);
        }

        // Each line is counted as exactly one text size tall: at size 30, three lines need 90 and
        // fit a 100 px box, four need 120 and do not.
        return(lineBreaks.size()*intTestTextSize < this.textBoxHeight);
    }

    // Shrinks the text size until the text fits the box.
    private void fitTextToBox() {
        // Tries every size from the estimate down to 1 and stops at the first that fits; if none
        // fits, lineBreaks is left as computed for size 1.
        for(int intTestTextSize = getEstimateTextSize(); intTestTextSize > 0; intTestTextSize--) {
            if (fitTextLines(intTestTextSize)) break;
        }
    }

    /**
     * Estimates the size at which each character would take half a square of the text size: sqrt(2
     * × area / length), with integer division first. A 200 × 100 box and 10 characters give
     * sqrt(4000) = 63. The text must be non-empty, since its length divides the area.
     */
    private int getEstimateTextSize() {
        int intTestTextSize = (int)Math.sqrt(((this.textBoxWidth*this.textBoxHeight) / this.text.length())*2);
        return(intTestTextSize);
    }

    /**
     * Centroid of three points; drawShape and ACTION_MOVE nest it to place the arrow's shaft
     * corners.
     */
    public PointF averagePoint(PointF p1, PointF p2, PointF p3) {

        PointF p = new PointF();
        p.x = (p1.x + p2.x + p3.x) / 3;
        p.y = (p1.y + p2.y + p3.y) / 3;

        return p;
    }

    /**
     * Moves the newest path to undonePaths and drops the newest item, so both lists shrink
     * together; the selection is cleared first, even when there is nothing to undo.
     */
    public void undo(){

        selectedPath  = null;
        activity.selectionButton.setVisibility(View.GONE);
        if (activity.paths.size()>0) {
            activity.undonePaths.add(activity.paths.remove(activity.paths.size()-1));
            activity.items.remove(activity.items.size()-1);
            invalidate();
            selectionChanged = false;
        }
    }

    // Rebuilds the current path for a shape whose end points are moved by the drag offset s2 - s1.
    public void drawShape(PointF p1, PointF p2, PointF s1, PointF s2, String t, float w, Paint.Style s, int c) {

        // Offset of the finger since the down event: with p1 (10,10), p2 (50,50), s1 (20,20) and
        // s2 (30,25), both ends move by (10,5) to (20,15) and (60,55).
        float x = s2.x - s1.x;
        float y = s2.y - s1.y;
        PointF newStart = new PointF();
        PointF newEnd = new PointF();


        // A point stays put only in the handle case; with neither flag set the whole shape is
        // translated.
        if(movingStart){
            newStart.x = p1.x;
            newStart.y = p1.y;
        }else{
            newStart.x = p1.x + x;
            newStart.y = p1.y + y;
        }

        if(movingEnd){
            newEnd.x = p2.x;
            newEnd.y = p2.y;
        }else{
            newEnd.x = x + p2.x;
            newEnd.y = p2.y + y;
        }

        // Stored so that ACTION_UP can build the replacement item from the moved corners.
        startShapePoint = newStart;
        endShapePoint = newEnd;

        // The preview paint values onDraw uses come from the item being moved, not from the
        // current tool.
        activity.strokeColor = c;
        activity.strokeWidth = w;
        activity.fillStyle = s;

        // The arrow is one closed polygon appended to currentPath; the caller resets currentPath
        // first, otherwise the old outline would stay in it.
        if (t.equalsIgnoreCase("arrow")) {

            float endX = newEnd.x;
            float endY = newEnd.y;
            float r = .15f;

            // Both head points sit 85% of the way from start to end, offset sideways by 15% of the
            // length to either side: start (0,0) and end (100,0) give (85,-15) and (85,15).
            float sX = (1-r)*(newEnd.x-newStart.x) + r*( newEnd.y - newStart.y )+newStart.x;
            float sY = (1-r)*(newEnd.y-newStart.y) - r*( newEnd.x - newStart.x )+newStart.y;

            float eX = (1-r)*( newEnd.x - newStart.x )- ( r*( newEnd.y - newStart.y ))+newStart.x;
            float eY = r*( newEnd.x - newStart.x )+ (1-r)*( newEnd.y - newStart.y )+newStart.y;

            PointF so = new PointF();
            so.x = sX;
            so.y = sY;
            // The shaft corners are nested centroids near the head; for that arrow they are about
            // (89.07,-7.22) and (89.07,7.22), so the outline runs start, (89.07,-7.22), (85,-15),
            // end, (85,15), (89.07,7.22) and closes back to start.
            PointF c1 = averagePoint(so, averagePoint(newStart, so, newEnd), newEnd);
            float c11 = averagePoint(so, c1, newEnd).x;
            float c12 = averagePoint(so, c1, newEnd).y;

            PointF eo = new PointF();
            eo.x = eX;
            eo.y = eY;
            PointF c2 = averagePoint(eo, averagePoint(newStart, eo, newEnd), newEnd);
            float c21 = averagePoint(eo, c2, newEnd).x;
            float c22 = averagePoint(eo, c2, newEnd).y;

            activity.currentPath.moveTo(newStart.x, newStart.y);
            activity.currentPath.lineTo(c11, c12);
            activity.currentPath.lineTo(sX, sY);
            activity.currentPath.lineTo(endX, endY);
            activity.currentPath.lineTo(eX, eY);
            activity.currentPath.lineTo(c21, c22);


            activity.currentPath.close();

        } else if (t.equalsIgnoreCase("circle")) {

            // The ternaries sort the corners, so rect is (smaller x, smaller y, larger x, larger
            // y) whatever direction the shape was dragged in.
            RectF rect = new RectF();

            float left = (newStart.x > newEnd.x) ? newStart.x
                    : newEnd.x;
            float right = (newStart.x > newEnd.x) ? newEnd.x
                    : newStart.x;
            float bottom = (newStart.y > newEnd.y) ? newStart.y
                    : newEnd.y;
            float top = (newStart.y > newEnd.y) ? newEnd.y
                    : newStart.y;
            rect.set(right, top, left, bottom);
            activity.currentPath.addOval(rect, Path.Direction.CCW);

        } else if (t.equalsIgnoreCase("rectangle")) {

            // Same corner sorting as the circle.
            RectF rect = new RectF();

            float left = (newStart.x > newEnd.x) ? newStart.x
                    : newEnd.x;
            float right = (newStart.x > newEnd.x) ? newEnd.x
                    : newStart.x;
            float bottom = (newStart.y > newEnd.y) ? newStart.y
                    : newEnd.y;
            float top = (newStart.y > newEnd.y) ? newEnd.y
                    : newStart.y;
            rect.set(right, top, left, bottom);
            activity.currentPath.addRect(rect, Path.Direction.CCW);

        } else if (t.equalsIgnoreCase("text")) {

            // Here right and bottom hold the larger and smaller x, and left and top the larger and
            // smaller y, so rect is again the sorted box.
            RectF rect = new RectF();

            float right = (newStart.x > newEnd.x) ? newStart.x
                    : newEnd.x;
            float bottom = (newStart.x > newEnd.x) ? newEnd.x
                    : newStart.x;
            float left = (newStart.y > newEnd.y) ? newStart.y
                    : newEnd.y;
            float top = (newStart.y > newEnd.y) ? newEnd.y
                    : newStart.y;

            rect.set(bottom, top, right, left);

            activity.currentPath.addRect(rect, Path.Direction.CCW);

            textWidth = (int) (right - bottom);
            // top minus left is the smaller y minus the larger, zero or negative, which the next
            // lines make positive.
            textHeight = (int) (top - left);

            if(textWidth <0) textWidth = 0 - textWidth;
            if(textHeight <0) textHeight = 0 - textHeight;

            // The moved box size feeds both text fitting and savedWidth/savedHeight, which
            // ACTION_UP stores in the replacement item.
            textBoxWidth = textWidth;
            textBoxHeight = textHeight;
            savedWidth = textBoxWidth;
            savedHeight = textBoxHeight;

        }

    }

    /**
     * Selects the first stored path, oldest first, whose enclosed area contains p, and returns
     * true; false leaves the selection as it was. Region.setPath covers the area a path encloses,
     * clipped to its rounded bounds, so a tap anywhere inside a rectangle or oval hits it, not
     * only one on the outline.
     */
    public boolean selectShapeAt(PointF p) {

        boolean found = false;

        for (int i = 0; i < activity.paths.size(); ++i) {
            Path path = activity.paths.get(i);
            RectF bounds = new RectF();
            path.computeBounds(bounds, true);

            hitRegion = new Region();
            Rect rect = new Rect();
            bounds.round(rect);
            hitRegion.setPath(path, new Region(rect));

            if (hitRegion.contains((int)p.x, (int)p.y)) {

                // Switching away from a selected text item first commits any open edit, since
                // finishTextEdit works on the item at the old selectedIndex.
                if(activity.items.size() > 0
                        && selectedPath != null
                        && activity.items.get(activity.selectedIndex).type.equalsIgnoreCase("text")){
                    finishTextEdit();
                }
                // An exception inside this block, such as a missing item at that index, is
                // swallowed and the loop goes on to the next path.
                try{
                    Log.d("Points","point: "+p);

                    activity.selectedIndex = i;

                    // A copy, so the handle circles added below do not change the stored path.
                    selectedPath = new Path();
                    selectedPath.addPath(path);

                    startHandlePath = new Path();
                    startHandlePath.addCircle(activity.items.get(activity.selectedIndex).start.x,activity.items.get(activity.selectedIndex).start.y,30,Path.Direction.CCW);

                    endHandlePath = new Path();
                    endHandlePath.addCircle(activity.items.get(activity.selectedIndex).end.x,activity.items.get(activity.selectedIndex).end.y,30,Path.Direction.CCW);

                    // Freehand items get handle paths for hit-testing but no handle circles in the
                    // visible outline.
                    if(!(activity.items.get(i).type.equalsIgnoreCase("freehand_draw"))){

                        selectedPath.addCircle(activity.items.get(activity.selectedIndex).start.x,activity.items.get(activity.selectedIndex).start.y,30,Path.Direction.CCW);
                        selectedPath.addCircle(activity.items.get(activity.selectedIndex).end.x,activity.items.get(activity.selectedIndex).end.y,30,Path.Direction.CCW);

                    }

                    // Shows the activity's selection button and raises it above the canvas views.
                    activity.selectionButton.setVisibility(View.VISIBLE);
                    activity.canvasLayout.bringChildToFront(activity.selectionButton);
                    invalidate();
                    found = true;
                    dragging = true;
                    break;

                }catch(Exception e){

                }
            }

        }

        return found;
    }

    /**
     * Same enclosed-area test as selectShapeAt, used for the handle circles; the bounds are
     * truncated to ints here rather than rounded.
     */
    public boolean isPointInPath(PointF p, Path path) {

        RectF bounds = new RectF();
        path.computeBounds(bounds, true);

        hitRegion = new Region();

        hitRegion.setPath(path, new Region((int)bounds.left,(int)bounds.top,(int)bounds.right,(int)bounds.bottom));

        return hitRegion.contains((int)p.x, (int)p.y);
    }


    /**
     * Removes the selected item and its path, then replaces this view through resetDrawView, so
     * after the call this instance is no longer in canvasLayout.
     */
    public void deleteSelected() {
        if (selectedPath != null) {

            // finishTextEdit may already drop an empty text item; comparing sizes before and after
            // stops a second removal from taking another shape out of the lists.
            int count = activity.paths.size();
            finishTextEdit();

            if (activity.paths.size() == count) {
                activity.paths.remove(activity.selectedIndex);
                activity.items.remove(activity.selectedIndex);
            }
            selectedPath.reset();
            selectedPath = null;
            activity.selectionButton.setVisibility(View.GONE);
            activity.resetDrawView();
            invalidate();
        }
    }

    /**
     * Recolors the selected item with the activity's current color; onDraw reads each item's color
     * every frame, so a redraw is enough and the path is untouched.
     */
    public void applyColor(){

        if (selectedPath != null){
            activity.items.get(activity.selectedIndex).color = activity.currentColor;

            invalidate();
        }
    }

    /**
     * Copies toolSize into the item's stroke width and the activity's strokeSize into its
     * fontSize, which onDraw uses as the text size for text items.
     */
    public void applyStrokeWidth(){

        if (selectedPath != null){
            activity.items.get(activity.selectedIndex).strokeWidth = activity.toolSize;
            activity.items.get(activity.selectedIndex).fontSize = activity.strokeSize;

            invalidate();
        }
    }

    // Stores the typed text into its shape item, or drops the item when nothing was typed.
    public void finishTextEdit() {
        // Does nothing unless an editor is open, so callers may invoke it on any tap.
        if(textEditor != null){

            textLength = textEditor.getText().length();

            // textPending marks an existing text item reopened for editing and addressed by
            // selectedIndex; otherwise the editor belongs to the box just drawn, which is
            // addressed as the last item.
            if(activity.textPending){

                // Text made only of whitespace counts as empty; new editors start filled with
                // spaces, so an untouched box is dropped.
                if(textLength > 0 && !textEditor.getText().toString().trim().equalsIgnoreCase(""))
                try{
                    pendingText = textEditor.getText().toString();
                    ShapeItem item = activity.items.get(activity.selectedIndex);

                    item.text = pendingText;

                    // start and end are the item's own point objects, so the changes below write
                    // into the item directly.
                    PointF start = item.start;
                    PointF end = item.end;

                    // Each quadrant case keeps the top-left corner of the dragged rectangle and
                    // sizes the box to the editor's width plus 20 by its height. Start (100,200),
                    // end (40,120) and a 150 × 60 editor: end is up and left, so start becomes
                    // (210,180) and the box spans (40,120) to (210,180).
                    if (end.y < start.y && end.x < start.x ){
                        start.y = end.y + textEditor.getHeight();
                        start.x = end.x + textEditor.getWidth() + 20;

                    }else if(end.y < start.y && end.x > start.x ){
                        start.y = end.y;
                        end.x = start.x + textEditor.getWidth() + 20;
                        end.y = start.y + textEditor.getHeight();

                    }else if(start.y < end.y && end.x < start.x ){
                        start.x = end.x;
                        end.x = start.x + textEditor.getWidth() + 20;
                        end.y = start.y + textEditor.getHeight();

                    }else{
                        end.y = start.y + textEditor.getHeight();
                        end.x = start.x + textEditor.getWidth() + 20;

                    }

                    // Rebuilds the stored path as the sorted box so hit-testing matches the typed
                    // text, and keeps boxWidth/boxHeight for fitting the text in onDraw.
                    RectF rect = new RectF();

                    float left = (start.x > end.x) ? start.x
                            : end.x;
                    float right = (start.x > end.x) ? end.x
                            : start.x;
                    float bottom = (start.y > end.y) ? start.y
                            : end.y;
                    float top = (start.y > end.y) ? end.y
                            : start.y;
                    rect.set(right, top, left, bottom);
                    Path path = new Path();

                    path.addRect(rect, Path.Direction.CCW);

                    item.start = start;
                    item.end = end;
                    item.path = path;

                    item.boxWidth = textEditor.getWidth();
                    item.boxHeight = textEditor.getHeight();

                    // Both lists are set at the same index, keeping paths and items aligned.
                    activity.items.set(activity.selectedIndex, item);
                    activity.paths.set(activity.selectedIndex, item.path);

                    pendingText = null;
                }catch(Exception e){

                }
                else{

                    // Empty text removes the reopened item and its path; the size checks stop an
                    // empty list from throwing.
                    if(activity.paths.size() > 0)
                        activity.paths.remove(activity.selectedIndex);
                    if(activity.items.size() > 0)
                        activity.items.remove(activity.selectedIndex);
                }
                // Cleared so the next editor counts as a new box unless a drag's ACTION_UP sets it
                // again.
                activity.textPending = false;
            }else{

                // Same steps as above for a newly drawn box, addressed as the last item and the
                // last path.
                if(textLength > 0 && !textEditor.getText().toString().trim().equalsIgnoreCase(""))
                try{
                    pendingText = textEditor.getText().toString();

                    activity.items.get(activity.items.size()-1).text = pendingText;

                    PointF start = activity.items.get(activity.items.size()-1).start;
                    PointF end = activity.items.get(activity.items.size()-1).end;

                    if (end.y < start.y && end.x < start.x ){
                        start.y = end.y + textEditor.getHeight();
                        start.x = end.x + textEditor.getWidth() + 20;

                    }else if(end.y < start.y && end.x > start.x ){
                        start.y = end.y;
                        end.x = start.x + textEditor.getWidth() + 20;
                        end.y = start.y + textEditor.getHeight();

                    }else if(start.y < end.y && end.x < start.x ){
                        start.x = end.x;
                        end.x = start.x + textEditor.getWidth() + 20;
                        end.y = start.y + textEditor.getHeight();

                    }else{
                        end.y = start.y + textEditor.getHeight();
                        end.x = start.x + textEditor.getWidth() + 20;

                    }

                    RectF rect = new RectF();

                    float left = (start.x > end.x) ? start.x
                            : end.x;
                    float right = (start.x > end.x) ? end.x
                            : start.x;
                    float bottom = (start.y > end.y) ? start.y
                            : end.y;
                    float top = (start.y > end.y) ? end.y
                            : start.y;
                    rect.set(right, top, left, bottom);
                    Path path = new Path();

                    path.addRect(rect, Path.Direction.CCW);

                    activity.items.get(activity.items.size()-1).start = start;
                    activity.items.get(activity.items.size()-1).end = end;
                    activity.items.get(activity.items.size()-1).path = path;
                    activity.paths.set(activity.paths.size()-1, path);
                    activity.items.get(activity.items.size()-1).boxWidth = textEditor.getWidth();
                    activity.items.get(activity.items.size()-1).boxHeight = textEditor.getHeight();

                    pendingText = null;

                }catch(Exception e){

                }
                else{

                    // An empty new box is removed from the end of both lists.
                    if(activity.paths.size() > 0)
                        activity.paths.remove(activity.paths.size()-1);
                    if(activity.items.size() > 0)
                        activity.items.remove(activity.items.size()-1);
                }

            }

            // Hides the keyboard and removes every EditText in canvasLayout, not only this one,
            // then shows again the buttons hidden when the editor opened.
            inputMethod.hideSoftInputFromWindow(textEditor.getWindowToken(), 0);
            removeEditTexts();

            activity.editButton.setVisibility(View.VISIBLE);
            activity.freehandButton.setVisibility(View.VISIBLE);
            activity.saveButton.setVisibility(View.VISIBLE);
            activity.shareButton.setVisibility(View.VISIBLE);
            activity.toolSelector.setVisibility(View.VISIBLE);

            // Clearing textEditor re-enables selection and drawing in onTouch.
            textEditor = null;
            invalidate();

        }

    }

    /**
     * Walks the children backwards so that removing one does not shift the indices still to be
     * visited.
     */
    public void removeEditTexts(){

        for(int i=activity.canvasLayout.getChildCount()-1;i>=0;i--){
            if(activity.canvasLayout.getChildAt(i) instanceof EditText){
                activity.canvasLayout.removeViewAt(i);
            }
        }

    }

    /**
     * Draws in layers: the centered picture, the in-progress preview, every stored item in list
     * order, the watermark while saving, and the selection outline last so it stays on top. Each
     * stored item sets its own color, style and width on the shared drawPaint before it is drawn.
     */
    @SuppressLint("DrawAllocation")
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    protected void onDraw(Canvas canvas) {

        // The offset uses int division: a 720 px canvas and a 560 px image put the picture at x =
        // 80. scaledImage must be set before the first draw.
        float x_pos = (canvas.getWidth()-ImageEditingActivity.scaledImage.getWidth())/2;
        float y_pos = (canvas.getHeight()-ImageEditingActivity.scaledImage.getHeight())/2;

        canvas.drawBitmap(ImageEditingActivity.scaledImage, x_pos, y_pos, activity.bitmapPaint);

        if(previewPath != null&&!previewPath.isEmpty()){

            activity.drawPaint.setColor(activity.strokeColor);
            activity.drawPaint.setStyle(activity.fillStyle);
            activity.drawPaint.setStrokeWidth(activity.strokeWidth);
            activity.drawPaint.setShadowLayer(4, 0, 0, Color.DKGRAY);

            // Switches to a software layer, where the paint's shadow layer is rendered for shapes
            // as well as text.
            setLayerType(View.LAYER_TYPE_SOFTWARE, activity.drawPaint);

            // A text-tool preview is a box filled with the color from the hex string instead of an
            // outline.
            if(activity.currentTool.equalsIgnoreCase("text")){

                Paint gray = new Paint(activity.drawPaint);
                gray.setColor(Color.parseColor("#aadddddd"));
                gray.setStyle(Paint.Style.FILL);
                canvas.drawPath(previewPath, gray);
                textPreview = true;
            }else{

                canvas.drawPath(previewPath, activity.drawPaint);
                textPreview = false;
            }

        }

        for (int i = 0; i < activity.paths.size(); ++i) {

            try{
                // Style, color and width come from the item; if reading them throws, the paint
                // keeps the previous item's values.
                activity.drawPaint.setStyle(activity.items.get(i).style);
                activity.drawPaint.setColor(activity.items.get(i).color);
                activity.drawPaint.setStrokeWidth(activity.items.get(i).strokeWidth);
            }catch(Exception e){

            }

            activity.drawPaint.setShadowLayer(4, 0, 0, Color.DKGRAY);

            setLayerType(View.LAYER_TYPE_SOFTWARE, activity.drawPaint);

            // Text items are drawn as text, not as their box path.
            if(activity.items.get(i).type.equalsIgnoreCase("text")){

                String itemText = activity.items.get(i).text;
                if(itemText != null){

                    TextPaint dropShadow = new TextPaint();
                    dropShadow.setTextSize(activity.items.get(i).fontSize);
                    dropShadow.setTextAlign(Paint.Align.LEFT);
                    dropShadow.setColor(activity.items.get(i).color);
                    dropShadow.setTypeface(Typeface.create("Arial", Typeface.NORMAL));

                    dropShadow.setShadowLayer(4, 0, 0, Color.BLACK);
                    // The trimmed text and the item's box size drive fitTextToBox, which fills
                    // lineBreaks for the loop below; the lines are measured at the fitted size but
                    // drawn at the item's fontSize.
                    itemText = itemText.trim();
                    text = itemText;
                    textBoxWidth = activity.items.get(i).boxWidth;
                    textBoxHeight = activity.items.get(i).boxHeight;
                    fitTextToBox();

                    int start = 0;
                    int xPos;
                    int yPos;
                    // Once finishTextEdit has sorted the corners, these cases all pick the box's
                    // top-left: end when it lies up and left of start, start otherwise.
                    if (activity.items.get(i).end.y < activity.items.get(i).start.y && activity.items.get(i).end.x < activity.items.get(i).start.x ){
                        xPos = (int) activity.items.get(i).end.x;
                        yPos = (int) activity.items.get(i).end.y;

                    }else if(activity.items.get(i).end.y < activity.items.get(i).start.y && activity.items.get(i).end.x > activity.items.get(i).start.x ){
                        xPos = (int) activity.items.get(i).start.x;
                        yPos = (int) activity.items.get(i).start.y;

                    }else if(activity.items.get(i).start.y < activity.items.get(i).end.y && activity.items.get(i).end.x < activity.items.get(i).start.x ){
                        xPos = (int) activity.items.get(i).start.x;
                        yPos = (int) activity.items.get(i).start.y;

                    }else{
                        xPos = (int) activity.items.get(i).start.x;
                        yPos = (int) activity.items.get(i).start.y;

                    }
                    try {
                        for (Integer brk : lineBreaks) {
                            int lineEnd = brk;
                            // The baseline moves down one text size before each line, so the first
                            // baseline sits one text size below the top of the box.
                            yPos = (int) (yPos + dropShadow.getTextSize());
                            canvas.drawText(itemText, start, lineEnd, xPos, yPos, dropShadow);
                            start = lineEnd;
                        }

                    }catch(Exception e) {

                    }
                }
                // While an editor is open over a text box, that item's box is filled; it is
                // matched by comparing its start point with the gesture's startPoint.
                if(textEditor != null && textPreview ){
                    if(startPoint.equals(activity.items.get(i).start)){

                        Paint gray = new Paint(activity.drawPaint);
                        gray.setColor(Color.parseColor("#aadddddd"));
                        gray.setStyle(Paint.Style.FILL);
                        canvas.drawPath(activity.paths.get(i), gray);
                    }
                }
            }else{

                canvas.drawPath(activity.paths.get(i), activity.drawPaint);
            }

        }
        // activity.saving is only set by the save action, so the watermark only appears in the
        // captured image.
        if(activity.saving){

            drawWatermark(canvas);

        }

        // Paint color 0 is fully transparent, so a text box selected for the first time shows no
        // outline; other selections get the blue outline.
        if(selectedPath != null){

            Paint selectedPathPaint = new Paint();
            selectedPathPaint.setAntiAlias(true);
            selectedPathPaint.setDither(true);
            selectedPathPaint.setColor(Color.parseColor("#0006FF"));
            selectedPathPaint.setStyle(Paint.Style.STROKE);
            selectedPathPaint.setStrokeJoin(Paint.Join.ROUND);
            selectedPathPaint.setStrokeCap(Paint.Cap.ROUND);
            selectedPathPaint.setStrokeWidth(4);
            selectedPathPaint.setTextSize(30);

            int len = activity.items.size();

            try{
                if(len > 0){
                    if(activity.textTapCount == 0 && activity.items.get(activity.selectedIndex).type.equalsIgnoreCase("text"))
                        selectedPathPaint.setColor(0);
                    else
                        selectedPathPaint.setColor(Color.parseColor("#0006FF"));
                    canvas.drawPath(selectedPath, selectedPathPaint);
                }
            }catch(Exception e){

            }

        }

    }

    @Override
    protected void onSizeChanged(int xNew, int yNew, int xOld, int yOld){
        super.onSizeChanged(xNew, yNew, xOld, yOld);

    }

    /**
     * Returns true for every event so the whole gesture arrives here, except a down on a freehand
     * item. After ACTION_DOWN exactly one of touchStarted (drawing a new shape) and dragging
     * (moving a stored one) is set.
     */
    @SuppressLint("ClickableViewAccessibility")
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public boolean onTouch(View arg0, MotionEvent event) {

        float x = event.getX();
        float y = event.getY();

        switch (event.getAction()) {

        case MotionEvent.ACTION_DOWN:

            // currentPath is emptied and started at the finger, ready for a new shape.
            activity.currentPath.reset();
            activity.currentPath.moveTo(x, y);
            if(activity.currentTool.equalsIgnoreCase("freehand_draw")){
            }
            startPoint = new PointF(event.getX(), event.getY());
            endPoint = new PointF();


            // An open editor blocks selection, so a tap while typing takes the new-shape branch
            // and ends the edit on ACTION_UP.
            if(textEditor == null && selectShapeAt(startPoint)){
                touchStarted = false;
                dragging = true;
            }else{
                touchStarted = true;
                dragging = false;

                // The freehand tool draws through a FreehandView overlay; one is added only if
                // canvasLayout has none.
                if(activity.currentTool.equalsIgnoreCase("freehand_draw")){
                    boolean freehand = true;
                    for(int i=0;i<activity.canvasLayout.getChildCount();i++){
                        if(activity.canvasLayout.getChildAt(i) instanceof FreehandView)
                            freehand = false;
                    }
                    if(freehand){
                        FreehandView fv = new FreehandView(activity, activity);
                        activity.canvasLayout.addView(fv);
                    }
                }
            }

            if(selectedPath != null){

                // Touching the end handle sets movingStart and the start handle sets movingEnd, so
                // drawShape keeps the untouched corner fixed.
                if (isPointInPath(startPoint,endHandlePath)){
                    movingStart = true;
                    dragging = true;
                    touchStarted = false;
                }
                if (isPointInPath(startPoint,startHandlePath)) {
                    movingEnd = true;
                    dragging = true;
                    touchStarted = false;
                }

                // endPoint equals startPoint on the down event, so the offset is zero and the
                // shape is rebuilt where it is stored; the 5 px check only clears the selection
                // once the finger has moved.
                if (dragging && textEditor == null) {
                    endPoint.x = event.getX();
                    endPoint.y = event.getY();
                    float valueX = endPoint.x-startPoint.x;

                    float valueY = endPoint.y-startPoint.y;
                    if(valueX <0) valueX = 0 - valueX;
                    if(valueY <0) valueY = 0 - valueY;
                    Log.d("movement", "X:Y"+valueX+":"+valueY);
                    if ((valueX > 5 || valueY > 5)) {
                        selectedPath  = null;
                        activity.selectionButton.setVisibility(View.GONE);

                    }
                    // From the second call on, currentPath is the selected item's stored path, so
                    // resetting it and calling drawShape rebuilds that stored path in place.
                    // invalidate only schedules a redraw, so the frame shows the rebuilt path, not
                    // the reset one.
                    if (firstMove) {
                        firstMove = false;
                    } else {
                        previewPath = activity.currentPath;
                        invalidate();
                        activity.currentPath.reset();
                        previewPath.reset();
                    }

                    String itemType = activity.items.get(activity.selectedIndex).type;

                    // Freehand items are not rebuilt by drawShape; returning false reports the
                    // down event as not consumed.
                    if(itemType.equalsIgnoreCase("freehand_draw")){
                        return false;
                    }

                    drawShape(activity.items.get(activity.selectedIndex).start,activity.items.get(activity.selectedIndex).end,startPoint, endPoint,
                            activity.items.get(activity.selectedIndex).type,activity.items.get(activity.selectedIndex).strokeWidth,
                            activity.items.get(activity.selectedIndex).style,activity.items.get(activity.selectedIndex).color);
                    // From here on, currentPath and previewPath both point at the selected item's
                    // stored path.
                    activity.currentPath = activity.paths.get(activity.selectedIndex);
                    previewPath = activity.currentPath;
                }

                invalidate();

            }

            break;

        case MotionEvent.ACTION_UP:

            // End of a new-shape gesture; the drag distance is taken as absolute values on each
            // axis.
            if(touchStarted){
                endPoint.x = event.getX();
                endPoint.y = event.getY();
                float valueX = endPoint.x-startPoint.x;

                float valueY = endPoint.y-startPoint.y;
                if(valueX <0) valueX = 0 - valueX;
                if(valueY <0) valueY = 0 - valueY;
                // A drag under 40 px on either axis counts as a tap: it clears the selection and
                // commits any open text edit. This block and the next can both run, so a 100 by 10
                // px drag ends an edit and still stores a shape, while 30 by 30 stores nothing.
                if (valueX < 40 || valueY < 40) {

                    selectedPath  = null;
                    activity.selectionButton.setVisibility(View.GONE);

                    if(activity.currentTool.equalsIgnoreCase("text")){
                        finishTextEdit();
                    }else{
                        if(activity.items.size() > 0){

                            try{
                                if(activity.items.get(activity.selectedIndex).type.equalsIgnoreCase("text") ||
                                        textEditor != null){
                                    finishTextEdit();
                                }
                            }catch(Exception e){

                            }

                        }
                    }

                }

                // Adds the finished path and its ShapeItem at the same index of both lists;
                // lastItem is the new item.
                if((valueX > 40 || valueY > 40) && textEditor == null){
                    Path pathToReuse = activity.currentPath;

                    activity.paths.add(pathToReuse);

                    activity.lastItem = new ShapeItem(pathToReuse, activity.currentTool,activity.drawPaint, activity.strokeColor, activity.strokeWidth, activity.fillStyle,startPoint,endPoint,pendingText,textBoxWidth,textBoxHeight,activity.strokeSize);
                    activity.items.add(activity.lastItem);

                    // A text box opens an EditText at the rectangle's top-left corner, capped at
                    // the drawn width, and hides the main buttons until finishTextEdit restores
                    // them.
                    if (activity.currentTool.equalsIgnoreCase("text")) {
                        activity.textPending = false;

                        textEditor = new EditText(activity.appContext);
                        textEditor.setLayoutParams(new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT));

                        textEditor.requestFocus(View.FOCUS_UP);

                        if (endPoint.y < startPoint.y && endPoint.x < startPoint.x ){
                            textEditor.setX(endPoint.x);
                            textEditor.setY(endPoint.y);

                        }else if(endPoint.y < startPoint.y && endPoint.x > startPoint.x ){
                            textEditor.setX(startPoint.x);
                            textEditor.setY(endPoint.y);

                        }else if(startPoint.y < endPoint.y && endPoint.x < startPoint.x ){
                            textEditor.setX(endPoint.x);
                            textEditor.setY(startPoint.y);

                        }else{
                            textEditor.setX(startPoint.x);
                            textEditor.setY(startPoint.y);
                        }

                        textEditor.setBackgroundResource(R.drawable.editor_text_box);
                        textEditor.setId(0);
                        textEditor.setTextColor(activity.currentColor);
                        textEditor.setTypeface(Typeface.create("Arial", Typeface.NORMAL));
                        // The editor starts with spaces only, which finishTextEdit treats as empty
                        // text.
                        textEditor.setText("       ");
                        textEditor.setMaxWidth(textWidth);

                        // Maps the activity's font size to the editor's text size; a strokeSize
                        // that matches none of the four font dimensions leaves the EditText at its
                        // default size.
                        if(activity.strokeSize == getResources().getDimensionPixelSize(R.dimen.editor_font_small)){
                            textEditor.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.editor_text_small));
                        }else if(activity.strokeSize == getResources().getDimensionPixelSize(R.dimen.editor_font_medium)){
                            textEditor.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.editor_text_medium));
                        }else if(activity.strokeSize == getResources().getDimensionPixelSize(R.dimen.editor_font_large)){
                            textEditor.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.editor_text_large));
                        }else if(activity.strokeSize == getResources().getDimensionPixelSize(R.dimen.editor_font_xlarge)){
                            textEditor.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.editor_text_xlarge));
                        }

                        textEditor.setGravity(Gravity.TOP);
                        textEditor.setFocusableInTouchMode(false);
                        activity.canvasLayout.addView(textEditor);

                        activity.editButton.setVisibility(View.GONE);
                        activity.freehandButton.setVisibility(View.GONE);
                        activity.saveButton.setVisibility(View.GONE);
                        activity.shareButton.setVisibility(View.GONE);
                        activity.toolSelector.setVisibility(View.GONE);

                        inputMethod.showSoftInput(textEditor, InputMethodManager.SHOW_IMPLICIT);

                    }

                }

                // A fresh path, so later gestures do not write into the path just stored.
                activity.currentPath = null;
                activity.currentPath = new Path();

                touchStarted = false;
                firstMove = true;
            }else if(dragging){

                // A drag ends: any open text edit is committed before the moved shape is stored.
                if(activity.currentTool.equalsIgnoreCase("text")){
                    finishTextEdit();
                }else{
                    if(activity.items.size() > 0){

                        try{
                            if(activity.items.get(activity.selectedIndex).type.equalsIgnoreCase("text") ||
                                    textEditor != null){
                                finishTextEdit();
                            }
                        }catch(Exception e){

                        }

                    }
                }

                try{

                    // By now currentPath is the selected item's stored path, set on ACTION_DOWN
                    // and on each move, so the set keeps the same object; the item is replaced
                    // with one holding the moved corners from drawShape and the last saved text
                    // box size.
                    if(textEditor == null){
                        Path pathToReuse = activity.currentPath;
                        activity.paths.set(activity.selectedIndex, pathToReuse);

                        ShapeItem item = activity.items.get(activity.selectedIndex);

                        activity.lastItem = new ShapeItem(pathToReuse, item.type,activity.drawPaint, item.color, item.strokeWidth, item.style,startShapePoint,endShapePoint,item.text,savedWidth,savedHeight,item.fontSize);
                        activity.items.set(activity.selectedIndex,activity.lastItem);

                        if (item.type.equalsIgnoreCase("text")) {
                            // textPending makes finishTextEdit write back to selectedIndex instead
                            // of the last item.
                            activity.textPending = true;

                            // the first tap on a text box only selects it, the next one opens the editor
                            if(activity.textTapCount == 0){
                                activity.textTapCount = 1;
                            } else {

                                // The editor opens prefilled with the item's text, and the item's
                                // text is set to null so onDraw does not draw it under the editor;
                                // each reopened editor takes the next id from nextTextId.
                                textEditor = new EditText(activity.appContext);
                                textEditor.setLayoutParams(new ViewGroup.LayoutParams(
                                        ViewGroup.LayoutParams.WRAP_CONTENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT));

                                textEditor.requestFocus(View.FOCUS_UP);

                                if (activity.lastItem.end.y < activity.lastItem.start.y && activity.lastItem.end.x < activity.lastItem.start.x ){
                                    textEditor.setX(activity.lastItem.end.x);
                                    textEditor.setY(activity.lastItem.end.y);

                                }else if(activity.lastItem.end.y < activity.lastItem.start.y && activity.lastItem.end.x > activity.lastItem.start.x ){
                                    textEditor.setX(activity.lastItem.start.x);
                                    textEditor.setY(activity.lastItem.end.y);

                                }else if(activity.lastItem.start.y < activity.lastItem.end.y && activity.lastItem.end.x < activity.lastItem.start.x ){
                                    textEditor.setX(activity.lastItem.end.x);
                                    textEditor.setY(activity.lastItem.start.y);

                                }else{
                                    textEditor.setX(activity.lastItem.start.x);
                                    textEditor.setY(activity.lastItem.start.y);
                                }

                                textEditor.setBackgroundResource(R.drawable.editor_text_box);
                                textEditor.setId(activity.nextTextId++);
                                textEditor.setTextColor(activity.lastItem.color);
                                textEditor.setTypeface(Typeface.create("Arial", Typeface.NORMAL));
                                textEditor.setText("       ");
                                textEditor.setMaxWidth(savedWidth);
                                if(activity.lastItem.fontSize == getResources().getDimensionPixelSize(R.dimen.editor_font_small)){
                                    textEditor.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.editor_text_small));
                                }else if(activity.lastItem.fontSize == getResources().getDimensionPixelSize(R.dimen.editor_font_medium)){
                                    textEditor.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.editor_text_medium));
                                }else if(activity.lastItem.fontSize == getResources().getDimensionPixelSize(R.dimen.editor_font_large)){
                                    textEditor.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.editor_text_large));
                                }else if(activity.lastItem.fontSize == getResources().getDimensionPixelSize(R.dimen.editor_font_xlarge)){
                                    textEditor.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.editor_text_xlarge));
                                }

                                textEditor.setGravity(Gravity.TOP);
                                textEditor.setText(activity.lastItem.text);
                                textEditor.setFocusableInTouchMode(false);
                                activity.items.get(activity.selectedIndex).text = null;
                                activity.canvasLayout.addView(textEditor);

                                activity.editButton.setVisibility(View.GONE);
                                activity.freehandButton.setVisibility(View.GONE);
                                activity.saveButton.setVisibility(View.GONE);
                                activity.shareButton.setVisibility(View.GONE);
                                activity.toolSelector.setVisibility(View.GONE);

                                inputMethod.showSoftInput(textEditor, InputMethodManager.SHOW_IMPLICIT);

                                // Back to 0, so the next selection of a text box again only
                                // selects it.
                                activity.textTapCount = 0;
                            }

                        }
                    }
                }catch(Exception e){

                }
                // A fresh path, so later gestures do not rewrite the stored one; the drag flags
                // are cleared for the next gesture.
                activity.currentPath = null;
                activity.currentPath = new Path();

                firstMove = true;

                dragging = false;
                movingStart = false;
                movingEnd = false;
            }

            // The preview is dropped after every up, whatever the gesture did.
            previewPath = null;
            invalidate();
            break;

        case MotionEvent.ACTION_MOVE:

            // Drawing a new shape: the current tool's color, style and width become the preview
            // values, and any selection is cleared.
            if(touchStarted && textEditor == null){
                activity.strokeColor = activity.currentColor;
                activity.fillStyle = activity.lineStyle;
                activity.strokeWidth = activity.toolSize;
                selectedPath  = null;
                activity.selectionButton.setVisibility(View.GONE);

                // From the second move on, currentPath is emptied and rebuilt each time, so only
                // the latest shape from startPoint to the finger remains; the freehand tool has no
                // branch here because FreehandView draws it.
                if (firstMove) {
                    firstMove = false;
                } else {

                    previewPath = activity.currentPath;
                    invalidate();
                    activity.currentPath.reset();
                    previewPath.reset();
                }

                endPoint.x = event.getX();
                endPoint.y = event.getY();

                // Same arrow geometry as drawShape, built from startPoint to the finger.
                if (activity.currentTool.equalsIgnoreCase("arrow")) {

                    float endX = endPoint.x;
                    float endY = endPoint.y;
                    float r = .15f;

                    float sX = (1-r)*(endPoint.x-startPoint.x) + r*( endPoint.y - startPoint.y )+startPoint.x;
                    float sY = (1-r)*(endPoint.y-startPoint.y) - r*( endPoint.x - startPoint.x )+startPoint.y;

                    float eX = (1-r)*( endPoint.x - startPoint.x )- ( r*( endPoint.y - startPoint.y ))+startPoint.x;
                    float eY = r*( endPoint.x - startPoint.x )+ (1-r)*( endPoint.y - startPoint.y )+startPoint.y;

                    PointF so = new PointF();
                    so.x = sX;
                    so.y = sY;
                    PointF c1 = averagePoint(so, averagePoint(startPoint, so, endPoint), endPoint);
                    float c11 = averagePoint(so, c1, endPoint).x;
                    float c12 = averagePoint(so, c1, endPoint).y;

                    PointF eo = new PointF();
                    eo.x = eX;
                    eo.y = eY;
                    PointF c2 = averagePoint(eo, averagePoint(startPoint, eo, endPoint), endPoint);
                    float c21 = averagePoint(eo, c2, endPoint).x;
                    float c22 = averagePoint(eo, c2, endPoint).y;

                    activity.currentPath.moveTo(startPoint.x, startPoint.y);
                    activity.currentPath.lineTo(c11, c12);
                    activity.currentPath.lineTo(sX, sY);
                    activity.currentPath.lineTo(endX, endY);
                    activity.currentPath.lineTo(eX, eY);
                    activity.currentPath.lineTo(c21, c22);


                    activity.currentPath.close();

                } else if (activity.currentTool.equalsIgnoreCase("circle")) {

                    RectF rect = new RectF();

                    float left = (startPoint.x > endPoint.x) ? startPoint.x
                            : endPoint.x;
                    float right = (startPoint.x > endPoint.x) ? endPoint.x
                            : startPoint.x;
                    float bottom = (startPoint.y > endPoint.y) ? startPoint.y
                            : endPoint.y;
                    float top = (startPoint.y > endPoint.y) ? endPoint.y
                            : startPoint.y;
                    rect.set(right, top, left, bottom);
                    // A second oval 2 px inside the first is added, so the circle's outline is
                    // stroked twice.
                    activity.currentPath.addOval(rect, Path.Direction.CCW);
                    rect.inset(2,2);
                    activity.currentPath.addOval(rect, Path.Direction.CCW);

                } else if (activity.currentTool.equalsIgnoreCase("rectangle")) {

                    RectF rect = new RectF();

                    float left = (startPoint.x > endPoint.x) ? startPoint.x
                            : endPoint.x;
                    float right = (startPoint.x > endPoint.x) ? endPoint.x
                            : startPoint.x;
                    float bottom = (startPoint.y > endPoint.y) ? startPoint.y
                            : endPoint.y;
                    float top = (startPoint.y > endPoint.y) ? endPoint.y
                            : startPoint.y;
                    rect.set(right, top, left, bottom);
                    activity.currentPath.addRect(rect, Path.Direction.CCW);

                } else if (activity.currentTool.equalsIgnoreCase("text")) {

                    // left and right hold the larger and smaller x, top and bottom the larger and
                    // smaller y, so rect is the sorted box; bottom minus top is zero or negative
                    // and is made positive below.
                    RectF rect = new RectF();

                    float left = (startPoint.x > endPoint.x) ? startPoint.x
                            : endPoint.x;
                    float right = (startPoint.x > endPoint.x) ? endPoint.x
                            : startPoint.x;
                    float top = (startPoint.y > endPoint.y) ? startPoint.y
                            : endPoint.y;
                    float bottom = (startPoint.y > endPoint.y) ? endPoint.y
                            : startPoint.y;

                    rect.set(right, bottom, left, top);

                    activity.currentPath.addRect(rect, Path.Direction.CCW);

                    textWidth = (int) (left - right);
                    textHeight = (int) (bottom - top);

                    if(textWidth <0) textWidth = 0 - textWidth;
                    if(textHeight <0) textHeight = 0 - textHeight;

                    // The drawn box sets the fitting size, which onDraw later replaces with each
                    // item's own box.
                    textBoxWidth = textWidth;
                    textBoxHeight = textHeight;

                }

                previewPath = activity.currentPath;
            }else if(dragging && textEditor == null){

                // Same rebuild as on the down event, now with the finger's current position giving
                // the offset.
                endPoint.x = event.getX();
                endPoint.y = event.getY();
                float valueX = endPoint.x-startPoint.x;

                float valueY = endPoint.y-startPoint.y;
                if(valueX <0) valueX = 0 - valueX;
                if(valueY <0) valueY = 0 - valueY;
                Log.d("movement", "X:Y"+valueX+":"+valueY);
                if ((valueX > 5 || valueY > 5)) {
                    selectedPath  = null;
                    activity.selectionButton.setVisibility(View.GONE);

                }
                if (firstMove) {
                    firstMove = false;
                } else {
                    previewPath = activity.currentPath;
                    invalidate();
                    activity.currentPath.reset();
                    previewPath.reset();
                }

                drawShape(activity.items.get(activity.selectedIndex).start,activity.items.get(activity.selectedIndex).end,startPoint, endPoint,
                        activity.items.get(activity.selectedIndex).type,activity.items.get(activity.selectedIndex).strokeWidth,
                        activity.items.get(activity.selectedIndex).style,activity.items.get(activity.selectedIndex).color);
                activity.currentPath = activity.paths.get(activity.selectedIndex);
                previewPath = activity.currentPath;

            }

            invalidate();

            break;

        default:
            break;
        }

        // Every other gesture is consumed.
        return true;
    }
}
