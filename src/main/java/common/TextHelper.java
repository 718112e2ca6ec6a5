package common;

/** Starts the SQL strings of the layout presets. */
public final class TextHelper {
    private TextHelper() {
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }
}
