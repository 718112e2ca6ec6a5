package applock;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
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
        LinearLayout column = addFormColumn(R.string.settings_locked_apps);
        backButton.setOnClickListener(new PasswordAction(this, 0));

        passwordInput = addField(column, R.string.password, passwordText);
        confirmInput = addField(column, R.string.confirm_password, confirmText);

        hintView = new TextView(context);
        hintView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        hintView.setText(hintText.isEmpty() ? context.getResources().getString(R.string.password_hint) : hintText);
        LauncherUtils.styleTextView(hintView, 12, textSize, textColor, typeface, Typeface.NORMAL);
        column.addView(hintView);

        addFormButton(column, R.string.next, new PasswordAction(this, 1));
        return container;
    }

    /** A labelled numeric password field. */
    public final EditText addField(LinearLayout column, int labelId, String text) {
        addFormLabel(column, context.getResources().getString(labelId));
        EditText field = addFormInput(column, true);
        field.setText(text);
        return field;
    }

    /** Shows a problem with the entered password under the fields. */
    public final void showHint(int messageId) {
        hintText = context.getResources().getString(messageId);
        hintView.setText(hintText);
    }
}
