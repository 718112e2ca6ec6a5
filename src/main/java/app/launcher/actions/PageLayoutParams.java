package app.launcher.actions;

import android.view.ViewGroup;

/**
 * Layout params of a view on a PageLayout: the cell it stands on and the cells it spans.
 * lastX/lastY keep the cell of the last layout pass, so a moved view can slide from there.
 */
public class PageLayoutParams extends ViewGroup.LayoutParams {
    public int cellX;
    public int cellY;
    public int spanX;
    public int spanY;
    public int lastX;
    public int lastY;

    public PageLayoutParams(int width, int height, int cellX, int cellY, int spanX, int spanY) {
        super(width, height);
        this.cellX = cellX;
        this.cellY = cellY;
        this.spanX = spanX;
        this.spanY = spanY;
        this.lastX = cellX;
        this.lastY = cellY;
    }

    public int getLastX() {
        return this.lastX;
    }

    public int getLastY() {
        return this.lastY;
    }
}
