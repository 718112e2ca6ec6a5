package paint;

/**
 * Polar y of SpiralBadgeView, angle in radians; the partner of math.TrigUtils.pointX.
 */
public final class PaintHelper {

    private PaintHelper() {
    }

    public static double pointY(double angle, float radius, float centerY) {
        return centerY + radius * Math.cos(angle);
    }
}
