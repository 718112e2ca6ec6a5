package util.text;

/**
 * Outlined text step of the battery widgets.
 */
public final class StringUtils {

    private StringUtils() {
    }

    public static String concat(StringBuilder sb, int value, String suffix) {
        return sb.append(value).append(suffix).toString();
    }
}
