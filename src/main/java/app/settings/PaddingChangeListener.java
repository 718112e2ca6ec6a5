package app.settings;

/**
 * Marker for the object a view keeps as its PaddingChangeListener; the view casts it to the concrete listener class
 * it expects.
 */
public interface PaddingChangeListener {
}
