package hiddenapps;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.callback.Visibility;
import app.page.ActionHost;

import weather.data.LauncherItem;

import alvaria.scifi.nextronlauncher.Launcher;

/**
 * The hidden apps page. ActionClickListener ("HIDDEN_APPS") builds its views: the hidden apps as
 * tiles (appChooserList) or, after the add button, every app with a check box (hiddenList over
 * appList, which tasks.WallpaperApplyTask kind 1 loads). Back saves the choice
 * (TileSettingsClickListener 3).
 */
public final class TileSettings extends ActionHost implements Visibility {
    public String title;
    public Object host;
    /** The launcher's font size step, added to each text size. */
    public int primaryColor = Launcher.instance.fontSize;
    public RelativeLayout pageLayout;
    public ImageView addButton;
    public TextView emptyText;
    public RecyclerView appChooserList;
    public RecyclerView hiddenList;
    public List<LauncherItem> appList = new ArrayList<>();
    public RelativeLayout loadingView;

    /** A one-pixel divider across the page. */
    public final View createDivider() {
        View divider = new View(context);
        divider.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
        divider.setBackgroundColor(Color.parseColor("#" + dividerColor));
        return divider;
    }

    @Override
    public final boolean isActive() {
        return false;
    }

    /** Back: saves a changed choice and leaves the page. */
    @Override
    public final boolean isVisible() {
        new TileSettingsClickListener(this, 3).onClick(null);
        return true;
    }
}
