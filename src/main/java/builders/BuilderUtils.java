package builders;

/**
 * Starts a StringBuilder with a text that may be null (null starts it empty).
 */
public final class BuilderUtils {
    private BuilderUtils() {
    }

    public static StringBuilder startWith(String text) {
        return new StringBuilder(text == null ? "" : text);
    }
}
