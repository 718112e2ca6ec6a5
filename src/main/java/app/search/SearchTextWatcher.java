/*
 * A text watcher shared by three search fields. mode chooses both the behaviour and the type that
 * target is cast to: 0 for the drawer through a SearchResultsListener, 1 for a SearchOverlay, and
 * any other value for a WeatherScreen. Only onTextChanged does any work. Both app searches match
 * item names by case-insensitive substring and fall back to selectedPackages when the query is
 * empty.
 */
package app.search;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.paint.AppListAdapter;
import app.weather.WeatherScreen;

import java.util.ArrayList;
import java.util.List;

import overlay.SearchOverlay;

import weather.data.LauncherItem;
import weather.data.WeatherManager;

import alvaria.scifi.nextronlauncher.Launcher;

public final class SearchTextWatcher implements TextWatcher {

    /**
     * Must agree with target's runtime type; otherwise the cast in onTextChanged throws
     * ClassCastException.
     */
    public final int mode;
    public final Object target;

    public SearchTextWatcher(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        switch (mode) {
            case 0:
                // A null s goes to the else branch, which hides the label but skips filtering.
                if (s != null && (s.toString().isEmpty() || s.toString().equals(""))) {
                    SearchResultsListener listener = (SearchResultsListener) target;
                    if (listener.panel.recentLabel != null) {
                        listener.panel.recentLabel.setVisibility(View.VISIBLE);
                    }
                    // On an empty query the label shows again and the grid lists selectedPackages
                    // instead of matches.
                    listener.panel.recentAdapter.setItems(Launcher.instance.selectedPackages);

                } else {
                    SearchResultsListener listener = (SearchResultsListener) target;
                    if (listener.panel.recentLabel != null) {
                        listener.panel.recentLabel.setVisibility(View.INVISIBLE);
                    }

                    if (s != null && listener.panel.recentAdapter != null && listener.panel.apps != null && listener.panel.apps.size() > 0) {
                        AppDrawerSearch panel = listener.panel;
                        String query = s.toString();
                        // The drawer's shared buffer is cleared and refilled on each change, so
                        // the adapter receives the same list instance every time.
                        ArrayList<LauncherItem> results = panel.searchResults;
                        AppListAdapter adapter = panel.recentAdapter;
                        results.clear();
                        if (query != null && !query.isEmpty()) {
                            for (int i = 0; i < panel.apps.size(); i++) {
                                LauncherItem item = (LauncherItem) panel.apps.get(i);
                                // Example: the query "MAP" matches both "Maps" and "Street map".
                                if (item.name.toLowerCase().contains(query.toLowerCase())) {
                                    results.add(item);
                                }
                            }
                        }
                        adapter.setItems(results);
                    }
                }
                break;
            case 1:
                if (s == null || s.toString().isEmpty() || s.toString().equals("")) {
                    ((SearchOverlay) target).clearButton.setVisibility(View.GONE);
                } else {
                    ((SearchOverlay) target).clearButton.setVisibility(View.VISIBLE);
                }

                if (s != null) {
                    SearchOverlay ov = ((SearchOverlay) target);
                    if (ov.resultsRecycler != null && ov.resultsRecycler.getAdapter() != null) {
                        if (WeatherManager.getInstance().appState.items != null && WeatherManager.getInstance().appState.items.size() > 0) {
                            String query = s.toString();
                            // only the first eight entries of the overlay's list are replaced
                            List results = ov.searchResults.size() >= 8 ? ov.searchResults.subList(0, 8) : ov.searchResults.subList(0, ov.searchResults.size());
                            RecyclerView recycler = ov.resultsRecycler;
                            AppListAdapter adapter = ov.resultsAdapter;
                            // results is a subList view, so clearing it removes those entries from
                            // ov.searchResults, and each add inserts into the backing list at the
                            // end of the view. Example: with 10 entries and 3 matches, the list
                            // becomes the 3 matches followed by the old entries 9 and 10.
                            results.clear();
                            if (query != null && !query.isEmpty()) {
                                for (int i = 0; i < WeatherManager.getInstance().appState.items.size(); i++) {
                                    LauncherItem item = (LauncherItem) WeatherManager.getInstance().appState.items.get(i);
                                    if (item.name.toLowerCase().contains(query.toLowerCase())) {
                                        results.add(item);
                                    }
                                }
                            } else if (results.size() == 0) {
                                results.addAll(Launcher.instance.selectedPackages);
                            }
                            adapter.setItems(results);
                            recycler.setAdapter(adapter);
                            // The container is hidden when there are neither matches nor fallback
                            // entries.
                            if (results.size() > 0) {
                                ov.resultsContainer.setVisibility(View.VISIBLE);
                            } else {
                                ov.resultsContainer.setVisibility(View.GONE);
                            }
                        }
                    }
                }
                break;
            default:
                WeatherScreen screen = (WeatherScreen) target;
                // Only the first change while results are hidden swaps in the result and hint
                // layouts and blanks the city and temperature; later changes find the layout
                // visible and do nothing.
                if (screen.resultLayout.getVisibility() != View.VISIBLE) {
                    screen.emptyLayout.setVisibility(View.GONE);
                    screen.resultLayout.setVisibility(View.VISIBLE);
                    screen.hintLayout.setVisibility(View.VISIBLE);
                    screen.progressView.setVisibility(View.GONE);
                    screen.cityText.setText("");
                    screen.temperatureText.setText("");
                }
                break;
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }
}
