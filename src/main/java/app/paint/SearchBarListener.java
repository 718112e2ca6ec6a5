package app.paint;

/**
 * Marker for the object a view keeps as its SearchBarListener; the view casts it to the concrete listener class
 * it expects.
 */
public interface SearchBarListener {
}
