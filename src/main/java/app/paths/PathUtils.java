package app.paths;

public final class PathUtils {
}
