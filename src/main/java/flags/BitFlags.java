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

    /**
     * The case of the tile-shift switches for a drag direction (2 right, 3 left, 4 up, 5 down, as
     * the drag options set it): 1 left, 2 right, 3 down, 4 up; 1 gives 5 (left first) and any
     * other direction 0, which shifts nothing.
     */
    public static int index(int shiftDirection) {
        switch (shiftDirection) {
            case 3:
                return 1;
            case 2:
                return 2;
            case 5:
                return 3;
            case 4:
                return 4;
            case 1:
                return 5;
            default:
                return 0;
        }
    }
}
