package iconstate;

import android.graphics.Path;
import android.graphics.RectF;

/**
 * Scratch state an icon view hands to IconRenderer: the rectangles and path it draws into,
 * the corner radius and the stroke unit of the shape.
 */
public class IconDrawState {
    public RectF bounds = new RectF();
    public RectF arcBounds = new RectF();
    public Path path = new Path();
    public int radius;
    public int size;
    /** Border width of the shape, set by the settings tile before drawing. */
    public int strokeWidth;
}
