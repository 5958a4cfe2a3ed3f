package unnamed;

import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;

/**
 * One shape drawn on the picture in the image editor: its outline path, its kind ("arrow",
 * "circle", "rectangle", "text" or "freehand_draw"), how it is painted, the two points it was
 * dragged between and, for text, the text, its box and its font size. The editor's views read and
 * change the fields directly; the record keeps the objects it is given.
 */
public class ShapeItem {
    public Path path;
    public String type;
    public Paint paint;
    public int color;
    public float strokeWidth;
    public Paint.Style style;
    public PointF start;
    public PointF end;
    public String text;
    public int boxWidth;
    public int boxHeight;
    public int fontSize;

    public ShapeItem(Path path, String type, Paint paint, int color, float strokeWidth, Paint.Style style,
                     PointF start, PointF end, String text, int boxWidth, int boxHeight, int fontSize) {
        this.path = path;
        this.type = type;
        this.paint = paint;
        this.color = color;
        this.strokeWidth = strokeWidth;
        this.style = style;
        this.start = start;
        this.end = end;
        this.text = text;
        this.boxWidth = boxWidth;
        this.boxHeight = boxHeight;
        this.fontSize = fontSize;
    }
}
