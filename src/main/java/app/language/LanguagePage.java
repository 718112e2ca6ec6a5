package app.language;

import android.view.View;
import android.widget.LinearLayout;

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
        listLayout = addScrollList();
        setTitle(context.getResources().getString(R.string.settings_language));
        backButton.setOnClickListener(new ClickDispatcher(this, 17));

        String current = preferences.getString(R.string.pref_key__language_code, "");
        for (String[] language : LANGUAGES) {
            addCheckRow(listLayout, language[0], language[1], 15, textSize, language[0].equals(current), this);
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

    /** Back: the same as the back button (ClickDispatcher 17). */
    @Override
    public final boolean isVisible() {
        new ClickDispatcher(this, 17).onClick(backButton);
        return true;
    }
}
