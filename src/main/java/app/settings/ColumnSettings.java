package app.settings;

/**
 * Marker for the object a view keeps as its ColumnSettings; the view casts it to the concrete listener class
 * it expects.
 */
public interface ColumnSettings {
}
