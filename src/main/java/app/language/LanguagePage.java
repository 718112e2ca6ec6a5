package app.language;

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

import app.callback.Visibility;
import app.page.ActionHost;
import app.ui.events.ClickDispatcher;

import weather.data.AppPreferences;
import weather.data.LauncherUtils;

import alvaria.scifi.nextronlauncher.Launcher;
import alvaria.scifi.nextronlauncher.R;

/**
 * The language list. A tap stores the language code, marks the language as changed and applies
 * it; back (ClickDispatcher 17) restarts the launcher when it changed.
 */
public final class LanguagePage extends ActionHost implements Visibility, View.OnClickListener {
    /** Code (as pref_key__language_code holds it) and name, in display order. */
    public static final String[][] LANGUAGES = {
            {"en", "English"}, {"de", "Deutsch"}, {"es", "Español"}, {"fr", "Français"},
            {"it", "Italiano"}, {"pt", "Português"}, {"nl", "Nederlands"}, {"pl", "Polski"},
            {"tr", "Türkçe"}, {"ru", "Русский"}, {"ar", "العربية"}, {"hi", "हिन्दी"},
            {"in", "Bahasa Indonesia"}, {"vi", "Tiếng Việt"}, {"th", "ไทย"}, {"ko", "한국어"},
            {"ja", "日本語"}, {"zh-rCN", "简体中文"}, {"zh-rTW", "繁體中文"}};

    public AppPreferences preferences;
    public LinearLayout listLayout;

    public final View buildView() {
        initPage();
        preferences = prefs;
        Launcher.instance.currentPage = this;
        ScrollView scroll = new ScrollView(context);
        scroll.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        scroll.setPadding(0, topInset + headerHeight, 0, 0);
        scroll.setClipToPadding(false);
        container.addView(scroll);
        listLayout = new LinearLayout(context);
        listLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        listLayout.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(listLayout);
        setTitle(context.getResources().getString(R.string.settings_language));
        backButton.setOnClickListener(new ClickDispatcher(this, 17));

        String current = preferences.getString(R.string.pref_key__language_code, "");
        for (String[] language : LANGUAGES) {
            LinearLayout row = new LinearLayout(context);
            row.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, width / 7));
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(width / 15, 0, width / 15, 0);
            row.setTag(language[0]);
            row.setOnClickListener(this);
            TextView name = new TextView(context);
            name.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            name.setText(language[1]);
            LauncherUtils.styleTextView(name, 15, textSize, textColor, typeface, Typeface.NORMAL);
            row.addView(name);
            ImageView check = new ImageView(context);
            check.setLayoutParams(new LinearLayout.LayoutParams(width / 16, width / 16));
            check.setImageResource(R.drawable.right_check);
            check.setColorFilter(Color.parseColor("#" + highlightColor));
            check.setVisibility(language[0].equals(current) ? View.VISIBLE : View.INVISIBLE);
            row.addView(check);
            listLayout.addView(row);
        }
        return container;
    }

    /** A language row: stores and applies its code and moves the check mark to it. */
    @Override
    public final void onClick(View row) {
        String code = (String) row.getTag();
        preferences.putString(R.string.pref_key__language_code, code);
        preferences.putBoolean2(R.string.pref_key__is_language_changed, true);
        LauncherUtils.applyLanguage();
        for (int i = 0; i < listLayout.getChildCount(); i++) {
            LinearLayout other = (LinearLayout) listLayout.getChildAt(i);
            other.getChildAt(1).setVisibility(other == row ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public final boolean isActive() {
        LauncherUtils.clearOverlay();
        return false;
    }

    /** Back: the same as the back button (ClickDispatcher 17). */
    @Override
    public final boolean isVisible() {
        new ClickDispatcher(this, 17).onClick(backButton);
        return true;
    }
}
