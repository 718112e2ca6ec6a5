package app.launcher.actions;

/**
 * Listens to taps on the PageIndicator's search pill; the one listener is the EditResultHandler,
 * whose launcher opens the search overlay.
 */
public interface PageIndicatorListener {
}
