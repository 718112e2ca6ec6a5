package app.drawing;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * Colour step of BlurGridView.
 */
public final class PathColorHelper {

    private PathColorHelper() {
    }

    /** Completes the "#AA" prefix with the colour digits, sets that colour and clears the path. */
    public static void applyColor(StringBuilder builder, String color, Paint paint, Path path) {
        builder.append(color);
        paint.setColor(Color.parseColor(builder.toString()));
        path.reset();
    }
}
