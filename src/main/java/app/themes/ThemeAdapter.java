/*
 * Builds each theme card entirely in code, with every size derived from the width passed in, and
 * creates the views once per holder. Binding fills in a card's colour, label and check, reading
 * the stored theme number afresh each time. The holder is its own click listener, so a tap looks
 * up its theme by position only when it happens. The tap saves the theme through LauncherUtils,
 * clears the overlay and then reloads the launcher.
 */
package app.themes;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import themes.ThemeCatalog;

import weather.data.LauncherUtils;

import alvaria.scifi.nextronlauncher.Launcher;
import alvaria.scifi.nextronlauncher.R;

/**
 * The cards of the theme picker, two per row: each shows the theme's colour, its number and a
 * check on the current theme. A tap applies the theme (its home layout, colours and wallpaper)
 * and reloads the launcher.
 */
public final class ThemeAdapter extends RecyclerView.Adapter<ThemeAdapter.ThemeHolder> {
    public final Launcher launcher;
    public final ArrayList<ThemeItem> themes;
    public final int width;
    public final int textSize;
    public final Typeface typeface;
    /**
     * Both colours are hex digits without the leading '#', which is prepended where they are
     * parsed.
     */
    public final String textColor;
    public final String highlightColor;

    public ThemeAdapter(Launcher launcher, ArrayList<ThemeItem> themes, int width, int textSize, Typeface typeface,
                        String textColor, String highlightColor) {
        this.launcher = launcher;
        this.themes = themes;
        this.width = width;
        this.textSize = textSize;
        this.typeface = typeface;
        this.textColor = textColor;
        this.highlightColor = highlightColor;
    }

    @Override
    public int getItemCount() {
        return themes.size();
    }

    @Override
    public ThemeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Worked numbers for a width of 1000: each card is 420 wide and 546 tall (13/10 of its
        // width), with a 25 margin on every side.
        int cardWidth = width * 42 / 100;
        int spacing = width / 40;
        RelativeLayout card = new RelativeLayout(launcher);
        RecyclerView.LayoutParams cardParams = new RecyclerView.LayoutParams(cardWidth, cardWidth * 13 / 10);
        cardParams.setMargins(spacing, spacing, spacing, spacing);
        card.setLayoutParams(cardParams);
        LinearLayout column = new LinearLayout(launcher);
        column.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER);
        card.addView(column);
        View swatch = new View(launcher);
        // The swatch is a square half the card's width, 210 for that 1000 width, centred above the
        // title by the column's gravity.
        swatch.setLayoutParams(new LinearLayout.LayoutParams(cardWidth / 2, cardWidth / 2));
        column.addView(swatch);
        TextView title = new TextView(launcher);
        title.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        title.setPadding(0, spacing, 0, 0);
        LauncherUtils.styleTextView(title, 14, textSize, textColor, typeface, Typeface.BOLD);
        column.addView(title);
        ImageView check = new ImageView(launcher);
        // The check is a square one sixth of the card's width, pinned to the top-right corner and
        // inset by the same spacing.
        RelativeLayout.LayoutParams checkParams = new RelativeLayout.LayoutParams(cardWidth / 6, cardWidth / 6);
        checkParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        checkParams.setMargins(0, spacing, spacing, 0);
        check.setLayoutParams(checkParams);
        check.setImageResource(R.drawable.right_check);
        // Color.parseColor throws IllegalArgumentException if highlightColor is not valid hex, so
        // a bad setting fails here when the card is created.
        check.setColorFilter(Color.parseColor("#" + highlightColor));
        card.addView(check);
        ThemeHolder holder = new ThemeHolder(card, swatch, title, check);
        // The holder, not the adapter, handles taps, so a recycled card acts on the theme bound to
        // it at tap time.
        card.setOnClickListener(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(ThemeHolder holder, int position) {
        ThemeItem item = themes.get(position);
        // The catalog colour is used in three ways: with "33" in front for the card fill, plain
        // for the stroke, and with "#" in front for the swatch.
        String color = ThemeCatalog.byIndex(item.themeId).getBackgroundColor();
        LauncherUtils.setRoundedFillAndStroke((ViewGroup) holder.itemView, "33" + color, color, 2, width / 30);
        holder.swatch.setBackgroundColor(Color.parseColor("#" + color));
        holder.title.setText(launcher.getResources().getString(R.string.theme_number, item.themeId));
        // The default of -1 means that, with no theme stored, no card shows the check.
        int current = launcher.prefs.getInt(R.string.pref_key__theme_number, -1);
        // Both branches set the visibility so that a recycled card never keeps the check of the
        // theme it showed before.
        holder.check.setVisibility(current == item.themeId ? View.VISIBLE : View.INVISIBLE);
    }

    /** One card; a tap applies its theme. */
    public final class ThemeHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final View swatch;
        public final TextView title;
        public final ImageView check;

        public ThemeHolder(View card, View swatch, TextView title, ImageView check) {
            super(card);
            this.swatch = swatch;
            this.title = title;
            this.check = check;
        }

        @Override
        public void onClick(View view) {
            // getBindingAdapterPosition returns -1 while the holder is unbound or waiting for
            // layout, and the upper bound guards against a list that has shrunk.
            int position = getBindingAdapterPosition();
            if (position < 0 || position >= themes.size()) {
                return;
            }
            // The theme is saved into the preferences before reload(), so the reloaded launcher
            // reads the new theme.
            LauncherUtils.applyTheme(themes.get(position).themeId, launcher.prefs);
            LauncherUtils.clearOverlay();
            launcher.reload();
        }
    }
}
