package sizing;

/**
 * Stand-in for a library internal that ViewComparator's library kind 1 (merged in by the app's
 * build, created by nothing in the app) orders by size, larger first; no served package has it
 * under this name.
 */
public interface SizedItem {
    int size();
}
