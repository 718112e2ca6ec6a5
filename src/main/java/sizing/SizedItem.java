package sizing;

/**
 * An entry that ViewComparator kind 1 orders by size, larger first.
 */
public interface SizedItem {
    int size();
}
