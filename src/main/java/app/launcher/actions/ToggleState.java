/*
 * A mutable pair of boolean flags, outside and inactive, with no behavior of its own.
 */
package app.launcher.actions;

public final class ToggleState {
    public boolean outside, inactive;
}
