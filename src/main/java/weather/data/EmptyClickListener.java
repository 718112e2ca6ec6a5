/*
 * Click listener whose onClick does nothing when the view is clicked.
 */
package weather.data;

import android.view.View;

public final class EmptyClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        // nothing
    }
}
