/*
 * Builds the quick search overlay and handles its two kinds of tap. createView builds a dimmed
 * full-screen root holding a centred column, which contains the field row (icon, text field, clear
 * button) and a rounded results panel with a four-column grid. It fills the grid from
 * launcher.selectedPackages, hands this instance to a SearchTextWatcher, and focuses the field
 * with the keyboard up. onClick compares against clearButton and writes to searchField, so it
 * relies on createView having run first.
 */
package overlay;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.paint.AppListAdapter;
import app.search.SearchTextWatcher;

import weather.data.LauncherUtils;

import alvaria.scifi.nextronlauncher.Launcher;
import alvaria.scifi.nextronlauncher.R;

/**
 * The quick search opened from the search pill of the page indicator: a search field with a
 * clear button and up to eight matching apps as tiles (SearchTextWatcher mode 1), the recent apps
 * while the field is empty. A tap on the dimmed background closes it.
 */
public final class SearchOverlay implements View.OnClickListener {
    public RelativeLayout root;
    public EditText searchField;
    public ImageView clearButton;
    public LinearLayout resultsContainer;
    public RecyclerView resultsRecycler;
    public AppListAdapter resultsAdapter;
    /**
     * The list the adapter shows. It is filled once from launcher.selectedPackages when the view
     * is built, and it is kept as the same instance for the life of the overlay.
     */
    public final List searchResults = new ArrayList();

    public final ViewGroup createView() {
        Launcher launcher = Launcher.instance;
        int width = launcher.screenWidth;
        // Sizes come from the screen width by integer division. For example, width 1080 gives
        // spacing 27 and fieldHeight 154, since 1080 / 7 = 154.28 truncates to 154.
        int spacing = width / 40;
        int fieldHeight = width / 7;

        root = new RelativeLayout(launcher);
        root.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.setBackgroundColor(Color.parseColor("#B3000000"));
        // The root takes every tap that reaches the dimmed area, and any such tap closes the
        // overlay.
        root.setOnClickListener(this);

        LinearLayout column = new LinearLayout(launcher);
        // With width 1080, the column is 1080 - 108 = 972 wide and centred, and it sits 108 below
        // the top inset.
        RelativeLayout.LayoutParams columnParams = new RelativeLayout.LayoutParams(width - spacing * 4, ViewGroup.LayoutParams.WRAP_CONTENT);
        columnParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        column.setLayoutParams(columnParams);
        column.setY(launcher.topInset + spacing * 4);
        column.setOrientation(LinearLayout.VERTICAL);
        // Being clickable, the column takes taps that land on it, so those taps never reach the
        // root's close handler.
        column.setClickable(true);
        root.addView(column);

        LinearLayout field = new LinearLayout(launcher);
        field.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, fieldHeight));
        field.setOrientation(LinearLayout.HORIZONTAL);
        field.setGravity(Gravity.CENTER_VERTICAL);
        LauncherUtils.setRoundedFillAndStroke(field, "222222", launcher.getThemeColor(), 2, fieldHeight / 2);
        column.addView(field);

        ImageView searchIcon = new ImageView(launcher);
        searchIcon.setLayoutParams(new LinearLayout.LayoutParams(fieldHeight, fieldHeight));
        searchIcon.setPadding(fieldHeight / 4, fieldHeight / 4, fieldHeight / 4, fieldHeight / 4);
        searchIcon.setImageResource(R.drawable.search);
        searchIcon.setColorFilter(Color.WHITE);
        field.addView(searchIcon);

        searchField = new EditText(launcher);
        // Width 0 with weight 1 gives the text field whatever the icon and clear button leave.
        // With a 972 column that is 972 - 154 - 154 = 664.
        searchField.setLayoutParams(new LinearLayout.LayoutParams(0, fieldHeight, 1));
        searchField.setBackgroundColor(Color.TRANSPARENT);
        searchField.setTextColor(Color.WHITE);
        searchField.setHintTextColor(Color.GRAY);
        searchField.setTypeface(Typeface.DEFAULT);
        searchField.setHint(R.string.search_apps);
        searchField.setInputType(InputType.TYPE_CLASS_TEXT);
        searchField.setMaxLines(1);
        field.addView(searchField);

        clearButton = new ImageView(launcher);
        clearButton.setLayoutParams(new LinearLayout.LayoutParams(fieldHeight, fieldHeight));
        clearButton.setPadding(fieldHeight / 4, fieldHeight / 4, fieldHeight / 4, fieldHeight / 4);
        clearButton.setImageResource(R.drawable.ic_cancel);
        clearButton.setColorFilter(Color.WHITE);
        // The clear button starts hidden, matching the empty field.
        clearButton.setVisibility(View.GONE);
        clearButton.setOnClickListener(this);
        field.addView(clearButton);

        resultsContainer = new LinearLayout(launcher);
        LinearLayout.LayoutParams resultsParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        resultsParams.setMargins(0, spacing * 2, 0, 0);
        resultsContainer.setLayoutParams(resultsParams);
        resultsContainer.setPadding(spacing, spacing, spacing, spacing);
        LauncherUtils.setRoundedFillAndStroke(resultsContainer, "222222", "222222", 0, spacing * 2);
        column.addView(resultsContainer);

        resultsRecycler = new RecyclerView(launcher, null);
        resultsRecycler.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The grid has four tiles per row. The adapter width of width - 6 * spacing is the column
        // less the panel's padding, so 1080 gives 918.
        resultsRecycler.setLayoutManager(new GridLayoutManager(launcher, 4));
        resultsContainer.addView(resultsRecycler);
        // Suggestion tiles, a quarter of the column wide each.
        resultsAdapter = new AppListAdapter(width - spacing * 6, 3, new ArrayList());
        resultsRecycler.setAdapter(resultsAdapter);
        searchResults.addAll(launcher.selectedPackages);
        resultsAdapter.setItems(searchResults);
        // The panel is hidden when there is nothing to show, so no empty rounded box sits under
        // the field.
        resultsContainer.setVisibility(searchResults.isEmpty() ? View.GONE : View.VISIBLE);

        searchField.addTextChangedListener(new SearchTextWatcher(this, 1));
        // The field must hold focus before showSoftInput, or the keyboard has no view to attach
        // to. A null InputMethodManager just skips the keyboard.
        searchField.requestFocus();
        InputMethodManager imm = (InputMethodManager) launcher.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(searchField, InputMethodManager.SHOW_IMPLICIT);
        }
        return root;
    }

    /** The clear button empties the field; a tap on the background closes the search. */
    @Override
    public final void onClick(View view) {
        if (view == clearButton) {
            // setText notifies TextWatchers, so clearing the field goes through the same watcher
            // path as typing.
            searchField.setText("");
            return;
        }
        // The keyboard is hidden before the overlay is removed, so it does not stay open over the
        // launcher.
        LauncherUtils.hideKeyboard();
        LauncherUtils.clearOverlay();
    }
}
