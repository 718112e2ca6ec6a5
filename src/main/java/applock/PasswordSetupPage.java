package applock;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.callback.Visibility;
import app.page.ActionHost;

import weather.data.LauncherUtils;

import alvaria.scifi.nextronlauncher.Launcher;
import alvaria.scifi.nextronlauncher.R;

/**
 * Sets the app lock password: the password twice, then Next (PasswordAction 1) stores it and
 * asks the security question. The text fields start with the given texts.
 */
public final class PasswordSetupPage extends ActionHost implements Visibility {
    public String passwordText = "";
    public String confirmText = "";
    public String oldPasswordText = "";
    public String hintText = "";
    public EditText passwordInput;
    public EditText confirmInput;
    public TextView hintView;

    public final View createPasswordSetupPage() {
        initPage();
        Launcher.instance.currentPage = this;
        LinearLayout column = new LinearLayout(context);
        column.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        column.setOrientation(LinearLayout.VERTICAL);
        column.setPadding(spacing * 3, topInset + headerHeight + spacing * 3, spacing * 3, 0);
        container.addView(column);
        setTitle(context.getResources().getString(R.string.settings_locked_apps));
        backButton.setOnClickListener(new PasswordAction(this, 0));

        passwordInput = addField(column, R.string.password, passwordText);
        confirmInput = addField(column, R.string.confirm_password, confirmText);

        hintView = new TextView(context);
        hintView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        hintView.setText(hintText.isEmpty() ? context.getResources().getString(R.string.password_hint) : hintText);
        LauncherUtils.styleTextView(hintView, 12, textSize, textColor, typeface, Typeface.NORMAL);
        column.addView(hintView);

        TextView next = new TextView(context);
        LinearLayout.LayoutParams nextParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        nextParams.gravity = Gravity.END;
        nextParams.setMargins(0, spacing * 3, 0, 0);
        next.setLayoutParams(nextParams);
        next.setPadding(spacing * 3, spacing * 2, spacing * 3, spacing * 2);
        next.setText(context.getResources().getString(R.string.next));
        LauncherUtils.styleTextView(next, 14, textSize, textColor, typeface, Typeface.NORMAL);
        LauncherUtils.setRoundedBorder(next, accentColor, 2, 10);
        next.setOnClickListener(new PasswordAction(this, 1));
        column.addView(next);
        return container;
    }

    /** A labelled numeric password field. */
    public final EditText addField(LinearLayout column, int labelId, String text) {
        TextView label = new TextView(context);
        label.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        label.setPadding(0, spacing * 2, 0, spacing);
        label.setText(context.getResources().getString(labelId));
        LauncherUtils.styleTextView(label, 14, textSize, textColor, typeface, Typeface.NORMAL);
        column.addView(label);
        EditText field = new EditText(context);
        field.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        field.setPadding(spacing, spacing, spacing, spacing);
        field.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        field.setHintTextColor(Color.GRAY);
        field.setText(text);
        LauncherUtils.styleTextView(field, 14, textSize, textColor, typeface, Typeface.NORMAL);
        LauncherUtils.setRoundedBorder(field, accentColor, 2, 10);
        column.addView(field);
        return field;
    }

    /** Shows a problem with the entered password under the fields. */
    public final void showHint(int messageId) {
        hintText = context.getResources().getString(messageId);
        hintView.setText(hintText);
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
