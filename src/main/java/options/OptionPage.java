package options;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.callback.Visibility;
import app.page.ActionHost;
import app.wallpaper.WallpaperAdapter;

import weather.data.LauncherUtils;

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
        ScrollView scroll = new ScrollView(context);
        scroll.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        scroll.setPadding(0, topInset + headerHeight, 0, 0);
        scroll.setClipToPadding(false);
        container.addView(scroll);
        listLayout = new LinearLayout(context);
        listLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        listLayout.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(listLayout);
        for (int step = 0; step <= MAX_FONT_STEP; step++) {
            LinearLayout row = new LinearLayout(context);
            row.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, width / 7));
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(width / 15, 0, width / 15, 0);
            row.setTag(step);
            row.setOnClickListener(this);
            TextView sample = new TextView(context);
            sample.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            sample.setText(context.getResources().getString(R.string.font_size) + " " + (14 + step));
            LauncherUtils.styleTextView(sample, 14, step, textColor, typeface, Typeface.NORMAL);
            row.addView(sample);
            ImageView check = new ImageView(context);
            check.setLayoutParams(new LinearLayout.LayoutParams(width / 16, width / 16));
            check.setImageResource(R.drawable.right_check);
            check.setColorFilter(Color.parseColor("#" + highlightColor));
            check.setVisibility(step == Launcher.instance.fontSize ? View.VISIBLE : View.INVISIBLE);
            row.addView(check);
            listLayout.addView(row);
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

    @Override
    public final boolean isActive() {
        LauncherUtils.clearOverlay();
        return false;
    }

    @Override
    public final boolean isVisible() {
        return Launcher.instance.handleBackStack();
    }
}
