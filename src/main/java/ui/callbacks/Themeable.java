package ui.callbacks;

/**
 * The weather widgets' name for FontReadyListener: the widget collector hands them the theme
 * colour, the typeface and a redraw through it.
 */
public interface Themeable extends FontReadyListener {
}
