package app.drawing;

import android.graphics.Path;

/**
 * Builds one closed outline into a reusable path that the pattern views then draw.
 */
public class CircleShape {

    public final Path path = new Path();

    /** Replaces the outline by a circle of radius r around (cx, cy). */
    public void setCircle(float cx, float cy, float r) {
        path.reset();
        path.addCircle(cx, cy, r, Path.Direction.CW);
    }

    /** Replaces the outline by a leaf around (x, y): two arcs meeting in points size above and below. */
    public void build(float x, float y, float size) {
        path.reset();
        path.moveTo(x, y - size);
        path.quadTo(x + size, y, x, y + size);
        path.quadTo(x - size, y, x, y - size);
        path.close();
    }
}
