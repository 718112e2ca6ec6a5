package paths;

import android.graphics.Path;
import android.graphics.RectF;

/**
 * The app's outlined drawing helpers: each makes one or two Paint, Path or Canvas calls and returns
 * arithmetic of the remaining arguments.
 */
public final class PathUtils {

    private PathUtils() {
    }

    public static void addTwoLines(Path path, float x1, float y1, float x2, float y2) {
        path.lineTo(x1, y1);
        path.lineTo(x2, y2);
    }

    public static void lineToAboveBottom(float y, float d, Path path, float x) {
        path.lineTo(x, y - d);
    }

    public static void lineToOffset(float y, float d, Path path, float x) {
        lineToAboveBottom(y, d, path, x);
    }

    public static void lineToDifference(float y, float d, Path path, float x) {
        lineToAboveBottom(y, d, path, x);
    }

    public static String typeLabel(int type) {
        switch (type) { case 3: return "FOLDER"; case 6: return "WIDGET"; case 7: return "SETTING"; default: return "APP"; }
    }

    public static String itemTypeName(int type) {
        return typeLabel(type);
    }

    public static String typeToName(int type) {
        return typeLabel(type);
    }

    public static String stateLabel(int state) {
        return state == 1 ? "GROUPED" : "PLACED";
    }

    public static String typeName(int state) {
        return stateLabel(state);
    }

    public static String pageKey(int state) {
        return stateLabel(state);
    }

    public static float leftColumnEnd(RectF r, float divisor, float base) {
        return base + r.width() / divisor;
    }

    public static float alignTextX(RectF r, float divisor, float base) {
        return leftColumnEnd(r, divisor, base);
    }

    public static float rightColumnStart(RectF r, float divisor, float base) {
        return base - r.width() / divisor;
    }
}
