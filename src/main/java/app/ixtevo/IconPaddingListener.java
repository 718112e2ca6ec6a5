package app.ixtevo;

/**
 * Marker for the object a view keeps as its IconPaddingListener; the view casts it to the concrete listener class
 * it expects.
 */
public interface IconPaddingListener {
}
