package collections;

/**
 * Stand-in for the binary search of androidx.collection's ContainerHelpers, which the library
 * keeps package-private; SparseIntMap (a copy of SparseArrayCompat) calls it under this name.
 */
final class PathMath {
    private PathMath() {
    }

    /** Index of key in the first size sorted keys, or ~(insertion point) when it is absent. */
    static int binarySearch(int[] keys, int size, int key) {
        int lo = 0;
        int hi = size - 1;
        while (lo <= hi) {
            int mid = (lo + hi) >>> 1;
            if (keys[mid] < key) {
                lo = mid + 1;
            } else if (keys[mid] > key) {
                hi = mid - 1;
            } else {
                return mid;
            }
        }
        return ~lo;
    }
}
