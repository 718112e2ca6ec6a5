package textutil;

/**
 * The app's outlined drawing helpers: each makes one or two Paint, Path or Canvas calls and returns
 * arithmetic of the remaining arguments.
 */
public final class StringUtils {

    private StringUtils() {
    }

    public static String appendWithSeparator(StringBuilder sb, String s, String suffix) {
        return sb.append(s).append(suffix).toString();
    }

    public static String concat(StringBuilder sb, int n, String suffix) {
        return sb.append(n).append(suffix).toString();
    }

    public static float stepForward(float a, float b, float c, float d) {
        return d + a * b / c;
    }
}
