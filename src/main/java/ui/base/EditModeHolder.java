package ui.base;

import android.view.View;

/**
 * Click listener of the widget-page search box (SearchBoxView.setOnWidgetScrSearchBoxClickListener).
 */
public interface EditModeHolder extends View.OnClickListener {
}
