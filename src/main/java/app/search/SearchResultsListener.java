/*
 * Connects app-list updates back to one AppDrawerSearch: when selectedPackages is empty, each new
 * list is saved and committed to the launcher database, and then it is regrouped through setApps.
 */
package app.search;

import app.callback.ListCallback;
import app.paint.SearchBarListener;

import java.util.ArrayList;

import alvaria.scifi.nextronlauncher.Launcher;

public final class SearchResultsListener implements ListCallback, SearchBarListener {

    public final AppDrawerSearch panel;

    public SearchResultsListener(AppDrawerSearch panel) {
        this.panel = panel;
    }

    @Override
    public final void onResultsUpdated(ArrayList newList) {
        if (Launcher.instance.selectedPackages.size() == 0) {
            Launcher.database.saveItems(newList);
            Launcher.database.commit();
        }
        panel.setApps(newList);
    }
}
