/*
 * A plain mutable holder pairing a cell view with its page layout parameters.
 */
package app.launcher.actions;

public final class CellHolder {
    public CellItemView view;
    public PageLayoutParams params;
}
