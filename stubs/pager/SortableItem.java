package pager;

/**
 * Stand-in for ViewPager's internal page record (ItemInfo), which ViewComparator's library kind 2
 * orders by position; the library keeps it package-private.
 */
public class SortableItem {
    public int position;
}
