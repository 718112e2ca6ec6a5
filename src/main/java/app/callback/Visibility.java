/*
 * Declares two boolean queries answering whether the implementer is active and whether it is
 * visible.
 */
package app.callback;

public interface Visibility {

    boolean isActive();

    boolean isVisible();

}
