package options;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.callback.Visibility;
import app.page.ActionHost;
import app.wallpaper.WallpaperAdapter;


import alvaria.scifi.nextronlauncher.Launcher;
import alvaria.scifi.nextronlauncher.R;

/**
 * Two settings pages by mode: 1 the wallpaper thumbnails (every pattern, three a row; a tap
 * opens the preview), else the font size (steps 0 to 5 added to every text size; a tap stores
 * and applies the step).
 */
public final class OptionPage extends ActionHost implements Visibility, View.OnClickListener {
    /** How many wallpaper patterns there are, numbered from 1. */
    public static final int WALLPAPER_COUNT = 130;
    public static final int MAX_FONT_STEP = 5;

    public final int mode;
    public LinearLayout listLayout;

    public OptionPage(int mode) {
        this.mode = mode;
    }

    public final View buildView() {
        initPage();
        Launcher.instance.currentPage = this;
        backButton.setOnClickListener(this);
        if (mode == 1) {
            ArrayList<Integer> wallpapers = new ArrayList<>();
            for (int i = 1; i <= WALLPAPER_COUNT; i++) {
                wallpapers.add(i);
            }
            RecyclerView grid = new RecyclerView(context, null);
            RelativeLayout.LayoutParams gridParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            grid.setLayoutParams(gridParams);
            grid.setPadding(spacing, topInset + headerHeight, spacing, 0);
            grid.setClipToPadding(false);
            grid.setLayoutManager(new GridLayoutManager(context, 3));
            grid.setAdapter(new WallpaperAdapter(launcher, launcher, wallpapers, width, height,
                    launcher.getThemeColor(), textColor, textSize, typeface));
            container.addView(grid);
            setTitle(context.getResources().getString(R.string.wallpaper));
            return container;
        }
        listLayout = addScrollList();
        for (int step = 0; step <= MAX_FONT_STEP; step++) {
            addCheckRow(listLayout, step, context.getResources().getString(R.string.font_size) + " " + (14 + step),
                    14, step, step == Launcher.instance.fontSize, this);
        }
        setTitle(context.getResources().getString(R.string.font_size));
        return container;
    }

    /** The back button leaves; a font row stores its step and redraws the home screen with it. */
    @Override
    public final void onClick(View view) {
        if (view == backButton) {
            close();
            return;
        }
        int step = (Integer) view.getTag();
        prefs.putInt(R.string.pref_key__font_size, step);
        Launcher.instance.fontSize = step;
        Launcher.instance.refreshHomeGrid();
        for (int i = 0; i < listLayout.getChildCount(); i++) {
            LinearLayout row = (LinearLayout) listLayout.getChildAt(i);
            row.getChildAt(1).setVisibility(row == view ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
