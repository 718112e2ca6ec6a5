package app.grid;

/**
 * Marker for the object a view keeps as its ColumnCountSettings; the view casts it to the concrete listener class
 * it expects.
 */
public interface ColumnCountSettings {
}
