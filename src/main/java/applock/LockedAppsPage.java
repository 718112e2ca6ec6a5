package applock;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.callback.Visibility;
import app.page.ActionHost;

import weather.data.LauncherItem;
import weather.data.LauncherUtils;
import weather.data.WeatherManager;

import alvaria.scifi.nextronlauncher.Launcher;
import alvaria.scifi.nextronlauncher.R;

/**
 * Asks for the app lock password before a locked action: mode "launch" opens the locked app,
 * "uninstall" uninstalls it, "locked_app_fragment" opens the locked apps list. Unlock is
 * PasswordAction 2.
 */
public final class LockedAppsPage extends ActionHost implements Visibility {
    public LauncherItem item;
    public String mode;
    public EditText passwordInput;

    public final ViewGroup buildView(LauncherItem item, String mode) {
        this.item = item;
        this.mode = mode;
        initPage();
        Launcher.instance.currentPage = this;
        LinearLayout column = addFormColumn(R.string.locked_app);
        column.setGravity(Gravity.CENTER_HORIZONTAL);
        backButton.setOnClickListener(new PasswordAction(this, 0));

        if (item != null) {
            ImageView icon = new ImageView(context);
            icon.setLayoutParams(new LinearLayout.LayoutParams(width / 5, width / 5));
            Drawable drawable = WeatherManager.getInstance().iconCache.getIcon(item.componentPath);
            icon.setImageDrawable(drawable);
            column.addView(icon);
            TextView name = new TextView(context);
            name.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            name.setPadding(0, spacing, 0, spacing * 2);
            name.setText(item.name);
            LauncherUtils.styleTextView(name, 16, textSize, textColor, typeface, Typeface.BOLD);
            column.addView(name);
        }

        addFormLabel(column, context.getResources().getString(R.string.enter_password));
        passwordInput = addFormInput(column, true);
        addFormButton(column, R.string.unlock, new PasswordAction(this, 2));
        return container;
    }
}
