package app.settings2;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import java.util.ArrayList;

import app.callback.Visibility;
import app.launcher.actions.ActionClickListener;
import app.page.ActionHost;

import weather.data.LauncherHelper;
import weather.data.LauncherUtils;
import weather.data.UpdateScheduler;

import alvaria.scifi.nextronlauncher.Launcher;
import alvaria.scifi.nextronlauncher.R;

/**
 * The launcher settings screen: one row per entry, each handled by ActionClickListener type 2
 * with the entry's key. Sub-views (the dark mode and notification choosers, the yes/no dialogs of
 * reset and restart, the version dialog) are pushed over the list and dismissed one at a time.
 */
public final class SettingsScreen extends ActionHost implements Visibility {

    /** Counts the taps on the version row (ten within two seconds open a dialog). */
    public UpdateScheduler scheduler;
    /** Dialog fill colour, hex without '#'. */
    public String fillColor;
    /** The launcher's font size step, added to each text size. */
    public int primaryColor;
    /** The list of entries. */
    public LinearLayout contentLayout;
    /** The views pushed over the list, last on top. */
    public final ArrayList<View> pushed = new ArrayList<>();

    public final View createView() {
        initPage();
        Launcher.instance.currentPage = this;
        scheduler = UpdateScheduler.INSTANCE;
        primaryColor = textSize;
        fillColor = Launcher.instance.darkMode ? "333333" : "FFFFFF";

        ScrollView scrollView = new ScrollView(context);
        RelativeLayout.LayoutParams scrollParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        scrollView.setLayoutParams(scrollParams);
        scrollView.setPadding(0, topInset + headerHeight, 0, 0);
        scrollView.setClipToPadding(false);
        container.addView(scrollView);

        contentLayout = new LinearLayout(context);
        contentLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(contentLayout);

        setTitle(context.getResources().getString(R.string.settings_title));
        backButton.setOnClickListener(new SettingsClickListener(this, 0));

        addRow(R.string.settings_dark_mode, "DARKMODE");
        addRow(R.string.settings_notification, "NOTIFICATION");
        addRow(R.string.settings_widget, "WIDGET");
        addRow(R.string.settings_theme_color, "THEME_COLOR");
        addRow(R.string.iconSetting, "ICON_SETTINGS");
        addRow(R.string.wallpaper, "WALLPAPER");
        addRow(R.string.settings_gallery, "GALLERY");
        addRow(R.string.settings_font, "FONT");
        addRow(R.string.themes, "THEME");
        addRow(R.string.gridSize, "GRID_SIZE");
        addRow(R.string.settings_language, "LANGUAGE");
        addRow(R.string.settings_help, "HELP");
        addRow(R.string.icon_pack, "ICONPACK");
        addRow(R.string.hiddenApps, "HIDDEN_APPS");
        addRow(R.string.settings_locked_apps, "LOCKED_APPS");
        addRow(R.string.settings_time_format, "TIME_FORMAT");
        addRow(R.string.settings_weather, "WEATHER");
        addRow(R.string.settings_privacy, "PRIVACY_SETTINGS");
        addRow(R.string.settings_default_launcher, "DEFAULT_LAUNCHER");
        addRow(R.string.settings_reset, "RESET");
        addRow(R.string.settings_restart, "RESTART");
        addRow(R.string.settings_rate, "RS");
        addRow(R.string.settings_feedback, "FB");
        TextView version = addRow(R.string.settings_version, "VS");
        version.setText(context.getResources().getString(R.string.settings_version) + " " + LauncherUtils.getAppVersionCode());
        return container;
    }

    /** One entry: its title, a click that runs the entry's key, and a divider below. */
    public final TextView addRow(int titleId, String key) {
        TextView row = new TextView(context);
        row.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, width / 7));
        row.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        row.setPadding(width / 15, 0, width / 15, 0);
        row.setText(context.getResources().getString(titleId));
        LauncherUtils.styleTextView(row, 15, primaryColor, textColor, typeface, Typeface.NORMAL);
        row.setOnClickListener(new ActionClickListener(2, this, key));
        contentLayout.addView(row);
        contentLayout.addView(createSpacer(width));
        return row;
    }

    /** A one-pixel divider line of the given width. */
    public final View createSpacer(int spacerWidth) {
        View spacer = new View(context);
        spacer.setLayoutParams(new LinearLayout.LayoutParams(spacerWidth, 1));
        spacer.setBackgroundColor(Color.parseColor("#" + dividerColor));
        return spacer;
    }

    /** Shows a view over the list; dismiss removes the last one shown. */
    public final void pushScreen(View view) {
        pushed.add(view);
        container.addView(view);
        view.bringToFront();
    }

    /** Removes the last pushed view, or leaves the settings when none is shown. */
    public final void dismiss() {
        if (pushed.isEmpty()) {
            LauncherUtils.clearOverlay();
            return;
        }
        container.removeView(pushed.remove(pushed.size() - 1));
    }

    /**
     * A centred box on a dimmed background; taps on the background dismiss it. The caller fills
     * the returned box.
     */
    public final LinearLayout createDialogBox(RelativeLayout holder) {
        holder.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        holder.setBackgroundColor(Color.parseColor("#99000000"));
        holder.setOnClickListener(new SettingsClickListener(this, 0));
        LinearLayout box = new LinearLayout(context);
        RelativeLayout.LayoutParams boxParams = new RelativeLayout.LayoutParams(width - width / 6, ViewGroup.LayoutParams.WRAP_CONTENT);
        boxParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        box.setLayoutParams(boxParams);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setClickable(true);
        box.setPadding(width / 20, width / 20, width / 20, width / 20);
        LauncherUtils.setRoundedFillAndStroke(box, fillColor, fillColor, 0, width / 40 * 3);
        holder.addView(box);
        return box;
    }

    /** A text line of a dialog box; with an action it is a button of SettingsClickListener. */
    public final TextView addDialogText(LinearLayout box, String text, int size, int style, int action) {
        TextView view = new TextView(context);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setPadding(0, width / 40, 0, width / 40);
        view.setText(text);
        LauncherUtils.styleTextView(view, size, primaryColor, textColor, typeface, style);
        if (action >= 0) {
            view.setOnClickListener(new SettingsClickListener(this, action));
        }
        box.addView(view);
        return view;
    }

    /** Dark or light: each choice is stored at once (2 light, 3 dark); OK applies it (1). */
    public final View buildDarkModeView() {
        RelativeLayout holder = new RelativeLayout(context);
        LinearLayout box = createDialogBox(holder);
        addDialogText(box, context.getResources().getString(R.string.settings_dark_mode), 18, Typeface.BOLD, -1);
        addDialogText(box, context.getResources().getString(R.string.settings_dark), 15, Typeface.NORMAL, 3);
        addDialogText(box, context.getResources().getString(R.string.settings_light), 15, Typeface.NORMAL, 2);
        TextView ok = addDialogText(box, context.getResources().getString(R.string.settings_ok), 15, Typeface.BOLD, 1);
        ok.setGravity(Gravity.END);
        return holder;
    }

    /** The widget picture cache switch (CacheToggleListener) and a dismiss button. */
    public final View buildNotificationView() {
        RelativeLayout holder = new RelativeLayout(context);
        LinearLayout box = createDialogBox(holder);
        addDialogText(box, context.getResources().getString(R.string.settings_notification), 18, Typeface.BOLD, -1);
        Switch cacheSwitch = new Switch(context);
        cacheSwitch.setText(context.getResources().getString(R.string.settings_widget_cache));
        cacheSwitch.setTextColor(Color.parseColor("#" + textColor));
        cacheSwitch.setChecked(LauncherHelper.cache != null && !LauncherHelper.cache.isEmpty());
        cacheSwitch.setOnCheckedChangeListener(new CacheToggleListener(this));
        box.addView(cacheSwitch);
        TextView ok = addDialogText(box, context.getResources().getString(R.string.dismiss), 15, Typeface.BOLD, 0);
        ok.setGravity(Gravity.END);
        return holder;
    }

    /** The version dialog. */
    public final void showDialog() {
        RelativeLayout holder = new RelativeLayout(context);
        LinearLayout box = createDialogBox(holder);
        addDialogText(box, context.getResources().getString(R.string.app_name), 18, Typeface.BOLD, -1);
        addDialogText(box, context.getResources().getString(R.string.settings_version) + " " + LauncherUtils.getAppVersionCode(), 15, Typeface.NORMAL, -1);
        TextView ok = addDialogText(box, context.getResources().getString(R.string.dismiss), 15, Typeface.BOLD, 0);
        ok.setGravity(Gravity.END);
        pushScreen(holder);
    }

    /** Feedback for the cache switch. */
    public static void onToggleChanged(SettingsScreen screen) {
        LauncherUtils.vibrate(screen.contentLayout);
    }

    /** Opens the share sheet with a feedback message about the launcher. */
    public static void openFeedback(SettingsScreen screen) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, screen.context.getResources().getString(R.string.app_name) + " " + LauncherUtils.getAppVersionCode());
        try {
            screen.context.startActivity(Intent.createChooser(intent, screen.context.getResources().getString(R.string.settings_feedback)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final boolean isActive() {
        LauncherUtils.clearOverlay();
        return false;
    }

    /** Back closes the top sub-view first, then the screen. */
    @Override
    public final boolean isVisible() {
        if (!pushed.isEmpty()) {
            dismiss();
            return true;
        }
        return false;
    }
}
