/*
 * Builds a dialog of colour swatches, five to a row, and reports the one tapped. The constructor
 * makes one swatch per COLORS entry. Each swatch is tagged with its hex digits and has this object
 * as its click listener. onClick reads the tag back, closes the dialog and passes the tag to the
 * BitmapCache listener.
 */
package dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.cache.BitmapCache;

import weather.data.LauncherUtils;

/**
 * The colour dialog of the white icon pack: a row of colour swatches; a tap hands the colour to
 * the listener (BitmapCache kind 9) and closes the dialog.
 */
public final class ProgressDialog implements View.OnClickListener {
    /**
     * Hex digits without '#'. The constructor adds '#' only for parsing, so the tag and the
     * listener get the bare digits, for example "FF0000". Ten entries at five per row make two
     * rows.
     */
    public static final String[] COLORS = {"FFFFFF", "FF0000", "FF6600", "FFCD02", "0BD318", "01FDD7", "1BA1E2", "A020F0", "FF69B4", "888888"};

    public final Dialog dialog;
    public final BitmapCache listener;

    public ProgressDialog(Context context, BitmapCache listener) {
        this.listener = listener;
        this.dialog = new Dialog(context);
        // Sizes are converted from dp to pixels. Each swatch is a 40 dp square with a 6 dp margin
        // on every side, and the grid padding is twice that gap.
        int cell = LauncherUtils.dpToPx(40);
        int gap = LauncherUtils.dpToPx(6);
        LinearLayout grid = new LinearLayout(context);
        grid.setOrientation(LinearLayout.VERTICAL);
        grid.setPadding(gap * 2, gap * 2, gap * 2, gap * 2);
        grid.setBackgroundColor(Color.DKGRAY);
        LinearLayout row = null;
        for (int i = 0; i < COLORS.length; i++) {
            // i = 0 always takes this branch, so row is set before the first row.addView call.
            // Indices 0 and 5 each start a new row.
            if (i % 5 == 0) {
                row = new LinearLayout(context);
                row.setOrientation(LinearLayout.HORIZONTAL);
                grid.addView(row);
            }
            View swatch = new View(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(cell, cell);
            params.setMargins(gap, gap, gap, gap);
            swatch.setLayoutParams(params);
            swatch.setBackgroundColor(Color.parseColor("#" + COLORS[i]));
            swatch.setTag(COLORS[i]);
            swatch.setOnClickListener(this);
            row.addView(swatch);
        }
        dialog.setContentView(grid, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public final void onClick(View swatch) {
        // The dialog is dismissed first and the chosen hex is handed on after it.
        dialog.dismiss();
        listener.onColorChosen((String) swatch.getTag());
    }
}
