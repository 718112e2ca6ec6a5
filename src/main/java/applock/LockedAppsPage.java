package applock;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
        LinearLayout column = new LinearLayout(context);
        column.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER_HORIZONTAL);
        column.setPadding(spacing * 3, topInset + headerHeight + spacing * 3, spacing * 3, 0);
        container.addView(column);
        setTitle(context.getResources().getString(R.string.locked_app));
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

        TextView label = new TextView(context);
        label.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        label.setPadding(0, spacing * 2, 0, spacing);
        label.setText(context.getResources().getString(R.string.enter_password));
        LauncherUtils.styleTextView(label, 14, textSize, textColor, typeface, Typeface.NORMAL);
        column.addView(label);

        passwordInput = new EditText(context);
        passwordInput.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        passwordInput.setPadding(spacing, spacing, spacing, spacing);
        passwordInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        passwordInput.setHintTextColor(Color.GRAY);
        LauncherUtils.styleTextView(passwordInput, 14, textSize, textColor, typeface, Typeface.NORMAL);
        LauncherUtils.setRoundedBorder(passwordInput, accentColor, 2, 10);
        column.addView(passwordInput);

        TextView unlock = new TextView(context);
        LinearLayout.LayoutParams unlockParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        unlockParams.gravity = Gravity.END;
        unlockParams.setMargins(0, spacing * 3, 0, 0);
        unlock.setLayoutParams(unlockParams);
        unlock.setPadding(spacing * 3, spacing * 2, spacing * 3, spacing * 2);
        unlock.setText(context.getResources().getString(R.string.unlock));
        LauncherUtils.styleTextView(unlock, 14, textSize, textColor, typeface, Typeface.NORMAL);
        LauncherUtils.setRoundedBorder(unlock, accentColor, 2, 10);
        unlock.setOnClickListener(new PasswordAction(this, 2));
        column.addView(unlock);
        return container;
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
