package pager;

/**
 * An entry that ViewComparator kind 2 orders by position, ascending.
 */
public class SortableItem {
    public int position;
}
