package app.pages;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.callback.Visibility;
import app.page.ActionHost;
import app.ui.events.ClickDispatcher;

import weather.data.LauncherUtils;

import alvaria.scifi.nextronlauncher.Launcher;
import alvaria.scifi.nextronlauncher.R;

/**
 * The help page: how to use the launcher. Back shows an interstitial and closes it
 * (ClickDispatcher 13).
 */
public final class ContentPage extends ActionHost implements Visibility {

    public final View buildView() {
        initPage();
        Launcher.instance.currentPage = this;
        TextView text = new TextView(context);
        text.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        text.setPadding(width / 15, spacing * 2, width / 15, spacing * 2);
        text.setLineSpacing(spacing / 2f, 1.0F);
        text.setText(context.getResources().getString(R.string.help_text));
        LauncherUtils.styleTextView(text, 15, textSize, textColor, typeface, Typeface.NORMAL);
        addScrollList().addView(text);
        setTitle(context.getResources().getString(R.string.settings_help));
        backButton.setOnClickListener(new ClickDispatcher(this, 13));
        return container;
    }
}
