package app.settings;

/**
 * Told the list type ("GRID_TYPE" or "LIST_TYPE") picked on a ListTypeToggle.
 */
public interface ViewTypeListener {
    void select(String listType);
}
