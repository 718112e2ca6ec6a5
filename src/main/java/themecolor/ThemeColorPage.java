/*
 * Builds the theme colour page as a grid of oval swatches, four per row, with a check mark on the
 * swatch equal to the stored theme colour. A swatch tap stores its colour string in the
 * preferences and on the launcher, calls the launcher's recolour step, then moves the check mark
 * to the tapped swatch; the back button closes the page. The click handler walks the views that
 * buildView made, so both rely on the same row, cell, swatch and check nesting.
 */
package themecolor;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.callback.Visibility;
import app.page.ActionHost;

import weather.data.LauncherUtils;

import alvaria.scifi.nextronlauncher.Launcher;
import alvaria.scifi.nextronlauncher.R;

/**
 * The theme colour page: swatches four a row; a tap stores the colour and recolours the home
 * screen and its widgets.
 */
public final class ThemeColorPage extends ActionHost implements Visibility, View.OnClickListener {
    /**
     * Twenty-four colour strings without a leading '#', filling six rows of four; each is also its
     * swatch's tag and the value stored on a tap.
     */
    public static final String[] COLORS = {
            "01FDD7", "00FF00", "0BD318", "008080", "1BA1E2", "0050EF", "6A00FF", "AA00FF",
            "F472D0", "D80073", "A20025", "E51400", "FA6800", "F0A30A", "FFCD02", "E3C800",
            "825A2C", "6D8764", "647687", "76608A", "87794E", "CCCCCC", "FFFFFF", "ff6600"};

    public LinearLayout listLayout;

    public final View buildView() {
        // initPage runs first; the inherited fields read below, such as context, width, spacing,
        // backButton and container, are used only after it.
        initPage();
        Launcher.instance.currentPage = this;
        listLayout = addScrollList();
        listLayout.setPadding(spacing * 2, spacing * 2, spacing * 2, spacing * 2);
        setTitle(context.getResources().getString(R.string.settings_theme_color));
        backButton.setOnClickListener(this);

        // The cell side fits four cells across the width less four spacings: width 1080 and
        // spacing 20 give 250, so the swatch is 187 and the check 83.
        int cell = (width - spacing * 4) / 4;
        String current = Launcher.instance.getThemeColor();
        LinearLayout row = null;
        for (int i = 0; i < COLORS.length; i++) {
            // A new row starts at i 0, 4, 8 and so on, so row is never null when a swatch is
            // added.
            if (i % 4 == 0) {
                row = new LinearLayout(context);
                row.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cell));
                row.setOrientation(LinearLayout.HORIZONTAL);
                listLayout.addView(row);
            }
            RelativeLayout swatchCell = new RelativeLayout(context);
            swatchCell.setLayoutParams(new LinearLayout.LayoutParams(cell, cell));
            RelativeLayout swatch = new RelativeLayout(context);
            RelativeLayout.LayoutParams swatchParams = new RelativeLayout.LayoutParams(cell * 3 / 4, cell * 3 / 4);
            swatchParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            swatch.setLayoutParams(swatchParams);
            LauncherUtils.setOvalBackground(swatch, COLORS[i], spacing / 4);
            swatch.setTag(COLORS[i]);
            swatch.setOnClickListener(this);
            ImageView check = new ImageView(context);
            RelativeLayout.LayoutParams checkParams = new RelativeLayout.LayoutParams(cell / 3, cell / 3);
            checkParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            check.setLayoutParams(checkParams);
            check.setImageResource(R.drawable.right_check);
            check.setColorFilter(Color.BLACK);
            // Case is ignored, so a stored value in either case marks its swatch.
            check.setVisibility(COLORS[i].equalsIgnoreCase(current) ? View.VISIBLE : View.INVISIBLE);
            swatch.addView(check);
            swatchCell.addView(swatch);
            row.addView(swatchCell);
        }
        return container;
    }

    /** The back button leaves; a swatch becomes the theme colour. */
    @Override
    public final void onClick(View view) {
        if (view == backButton) {
            close();
            return;
        }
        String color = (String) view.getTag();
        prefs.putString(R.string.pref_key__theme_color, color);
        Launcher.instance.themeColor = color;
        Launcher.applyThemeColors();
        // Each swatch's first child is its check mark; only the tapped swatch keeps it visible.
        for (int r = 0; r < listLayout.getChildCount(); r++) {
            LinearLayout row = (LinearLayout) listLayout.getChildAt(r);
            for (int c = 0; c < row.getChildCount(); c++) {
                RelativeLayout swatch = (RelativeLayout) ((RelativeLayout) row.getChildAt(c)).getChildAt(0);
                swatch.getChildAt(0).setVisibility(swatch == view ? View.VISIBLE : View.INVISIBLE);
            }
        }
    }
}
