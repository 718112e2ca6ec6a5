/*
 * Records, in insertion order, the points along a path for the CellItemView it belongs to.
 */
package app.launcher.actions;

import android.graphics.Point;

import java.util.ArrayList;

public final class PointTrail {
    public final CellItemView owner;
    public final ArrayList points;

    public PointTrail(CellItemView cellItemView) {
        this.points = new ArrayList();
        this.owner = cellItemView;
    }

    public final void addPoint(int i, int i2) {
        Point point = new Point(i, i2);
        this.points.add(point);
    }

    public final CellItemView getOwner() {
        return this.owner;
    }

    /**
     * Throws IndexOutOfBoundsException when no point has been added.
     */
    public final Point getLastPoint() {
        return (Point) this.points.get(this.points.size() - 1);
    }

    public final ArrayList getPoints() {
        return this.points;
    }
}
