package helpers;

/**
 * Outlined text and polar steps of the battery dials. Angles are in radians, measured as
 * Canvas.drawArc measures them.
 */
public final class StringUtils {

    private StringUtils() {
    }

    public static String concat(StringBuilder sb, int value, String suffix) {
        return sb.append(value).append(suffix).toString();
    }

    /** Returns d - a * b / c. */
    public static double insetRadius(float a, float b, float c, float d) {
        return d - a * b / c;
    }

    public static double polarX(double angle, double radius, float center) {
        return center + radius * Math.cos(angle);
    }

    public static double polarY(double angle, double radius, float center) {
        return center + radius * Math.sin(angle);
    }
}
