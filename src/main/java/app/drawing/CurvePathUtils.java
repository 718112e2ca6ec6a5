package app.drawing;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * Outlined drawing steps of the weather widgets: points on a circle (angles in degrees), colour
 * builders, draw-and-continue steps and path segments whose y is built from the arguments.
 */
public final class CurvePathUtils {

    private CurvePathUtils() {
    }

    /** x of the point at angle degrees on the circle of radius r round centre x c. */
    public static double pointX(double angle, double r, double c) {
        return c + r * Math.cos(Math.toRadians(angle));
    }

    /** y of the point at angle degrees on the circle of radius r round centre y c. */
    public static double pointY(double angle, double r, double c) {
        return c + r * Math.sin(Math.toRadians(angle));
    }

    public static double calcX(double angle, double r, double c) {
        return pointX(angle, r, c);
    }

    public static double calcY(double angle, double r, double c) {
        return pointY(angle, r, c);
    }

    public static double arcX(double angle, double r, double c) {
        return pointX(angle, r, c);
    }

    public static double arcY(double angle, double r, double c) {
        return pointY(angle, r, c);
    }

    public static double polarX(double angle, double r, double c) {
        return pointX(angle, r, c);
    }

    public static double polarY(double angle, double r, double c) {
        return pointY(angle, r, c);
    }

    public static double circleX(double angle, double r, double c) {
        return pointX(angle, r, c);
    }

    public static double circleY(double angle, double r, double c) {
        return pointY(angle, r, c);
    }

    /** Appends hex to the builder, sets the paint to that colour and to the style. */
    public static void appendColor(StringBuilder sb, String hex, Paint p, Paint.Style style) {
        sb.append(hex);
        p.setColor(Color.parseColor(sb.toString()));
        p.setStyle(style);
    }

    public static void applyColorAndStyle(StringBuilder sb, String hex, Paint p, Paint.Style style) {
        appendColor(sb, hex, p, style);
    }

    public static void applyColorStyle(StringBuilder sb, String hex, Paint p, Paint.Style style) {
        appendColor(sb, hex, p, style);
    }

    public static void applyColorWithStyle(StringBuilder sb, String hex, Paint p, Paint.Style style) {
        appendColor(sb, hex, p, style);
    }

    public static void applyStyledColor(StringBuilder sb, String hex, Paint p, Paint.Style style) {
        appendColor(sb, hex, p, style);
    }

    /** Appends hex, sets the paint to that colour and resets the path. */
    public static void applyColorToPath(StringBuilder sb, String hex, Paint p, Path path) {
        sb.append(hex);
        p.setColor(Color.parseColor(sb.toString()));
        path.reset();
    }

    /** Closes the path, draws it and starts a colour builder with prefix (the path is kept). */
    public static StringBuilder appendPathColor(Path path, Canvas canvas, Path drawn, Paint p, String prefix) {
        path.close();
        canvas.drawPath(drawn, p);
        return new StringBuilder(prefix);
    }

    public static StringBuilder drawAndBuild(Path path, Canvas canvas, Path drawn, Paint p, String prefix) {
        return appendPathColor(path, canvas, drawn, p, prefix);
    }

    public static StringBuilder drawPathAndStartColor(Path path, Canvas canvas, Path drawn, Paint p, String prefix) {
        return appendPathColor(path, canvas, drawn, p, prefix);
    }

    /** Loop step: closes and draws the path, returns value + step. */
    public static int drawAndAdvance(Path path, Canvas canvas, Path drawn, Paint p, int value, int step) {
        path.close();
        canvas.drawPath(drawn, p);
        return value + step;
    }

    public static int drawArcStep(Path path, Canvas canvas, Path drawn, Paint p, int value, int step) {
        return drawAndAdvance(path, canvas, drawn, p, value, step);
    }

    public static int drawTickAndAdvance(Path path, Canvas canvas, Path drawn, Paint p, int value, int step) {
        return drawAndAdvance(path, canvas, drawn, p, value, step);
    }

    /** Closes the path, draws it, then resets it. */
    public static void closeDrawAndReset(Path path, Canvas canvas, Path drawn, Paint p) {
        path.close();
        canvas.drawPath(drawn, p);
        path.reset();
    }

    /** Draws the path, then resets it. */
    public static void drawAndReset(Path path, Canvas canvas, Path drawn, Paint p) {
        canvas.drawPath(drawn, p);
        path.reset();
    }

    /** Closes the path and draws it; the path is kept. */
    public static void drawPath(Path path, Canvas canvas, Path drawn, Paint p) {
        path.close();
        canvas.drawPath(drawn, p);
    }

    /** Line to (x, a + b). */
    public static void extendPath(float a, float b, Path path, float x) {
        path.lineTo(x, a + b);
    }

    public static void lineToOffset(float a, float b, Path path, float x) {
        extendPath(a, b, path, x);
    }

    public static void curveToTop(float a, float b, Path path, float x) {
        extendPath(a, b, path, x);
    }

    /** Line to (x, a / b + c). */
    public static void lineToHalf(float a, float b, float c, Path path, float x) {
        path.lineTo(x, a / b + c);
    }

    public static void lineToInset(float a, float b, float c, Path path, float x) {
        lineToHalf(a, b, c, path, x);
    }

    /** Move to (x, c - a / b). */
    public static void moveToInset(float a, float b, float c, Path path, float x) {
        path.moveTo(x, c - a / b);
    }

    /** a * b + c + d. */
    public static float scaledOffset(float a, float b, float c, float d) {
        return a * b + c + d;
    }

    public static float computeCurveX(float a, float b, float c, float d) {
        return scaledOffset(a, b, c, d);
    }

    /** Sets the stroke width and the colour (hex with '#'). */
    public static void setStroke(Paint p, float width, String color) {
        p.setStrokeWidth(width);
        p.setColor(Color.parseColor(color));
    }

    public static void setStrokeColor(Paint p, float width, String color) {
        setStroke(p, width, color);
    }
}
