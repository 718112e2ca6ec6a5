package app.launcher.actions;

/**
 * Pairs a cell's view with its layout params. Both start null.
 */
public final class CellHolder {
    public ItemView view;
    public PageLayoutParams params;
}
