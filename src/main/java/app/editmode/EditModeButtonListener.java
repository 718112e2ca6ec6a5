package app.editmode;

/**
 * Marker for the object a view keeps as its EditModeButtonListener; the view casts it to the concrete listener class
 * it expects.
 */
public interface EditModeButtonListener {
}
