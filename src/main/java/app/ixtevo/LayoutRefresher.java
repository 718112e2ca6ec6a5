package app.ixtevo;

/**
 * Marker for the object a view keeps as its LayoutRefresher; the view casts it to the concrete listener class
 * it expects.
 */
public interface LayoutRefresher {
}
