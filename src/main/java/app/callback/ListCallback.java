package app.callback;

import java.util.ArrayList;

/**
 * Told when the app list has been (re)loaded: AppLoadTask hands the sorted list of drawer items to
 * the icon cache's listener (the drawer) and to its second listener (the icon pack page).
 */
public interface ListCallback {
    void onResultsUpdated(ArrayList apps);
}
