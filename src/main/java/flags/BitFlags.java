package flags;

/**
 * Helpers left where small enums and type codes were compared. Item types, drop states and shift
 * directions are plain ints numbered from 1; the "ordinal" forms give the 0-based position used by
 * the switches (itemType 1 gives 0, 3 gives 2, 6 gives 5). The tests compare for equality:
 * itemType 2 does not "have" 3.
 */
public final class BitFlags {
    private BitFlags() {
    }

    public static boolean matches(int value, int expected) {
        return value == expected;
    }

    public static boolean hasFlag(int value, int expected) {
        return value == expected;
    }

    public static boolean has(int value, int expected) {
        return value == expected;
    }

    public static boolean isValue(int value, int expected) {
        return value == expected;
    }

    public static boolean isSame(int a, int b) {
        return a == b;
    }

    public static boolean sameFlags(int a, int b) {
        return a == b;
    }

    public static int ordinal(int value) {
        return value - 1;
    }

    public static int categoryOf(int itemType) {
        return itemType - 1;
    }

    public static int classify(int itemType) {
        return itemType - 1;
    }

    public static int getTypeCode(int itemType) {
        return itemType - 1;
    }

    public static int typeIndex(int itemType) {
        return itemType - 1;
    }

    public static int extractStatus(int dropStatus) {
        return dropStatus - 1;
    }

    /** The shift direction as the 1-based case of the tile-shift switches: 1 left, 2 right, 3 down, 4 up, 5 any. */
    public static int index(int shiftDirection) {
        return shiftDirection;
    }
}
