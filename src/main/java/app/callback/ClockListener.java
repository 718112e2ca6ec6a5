/*
 * Declares three no-argument callbacks for start, stop and update that implementers receive.
 */
package app.callback;

public interface ClockListener {
    void onStart();

    void onStop();

    void onUpdate();
}
