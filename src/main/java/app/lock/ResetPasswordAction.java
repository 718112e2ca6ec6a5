package app.lock;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import app.settings.SettingsPage;

import applock.PasswordSetupPage;

import weather.data.LauncherUtils;

import alvaria.scifi.nextronlauncher.R;

/**
 * The buttons of the reset password page (SettingsPage mode 1, content = the answer field,
 * extra = the "answer needed" hint): 0 the hint (hides it), 1 next (a right answer to the
 * security question opens the password setup page, a wrong one is refused), 2 back.
 */
public final class ResetPasswordAction implements View.OnClickListener {
    public final SettingsPage page;
    public final int action;

    public ResetPasswordAction(SettingsPage page, int action) {
        this.page = page;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                ((TextView) page.extra).setVisibility(View.GONE);
                return;
            case 1: {
                String answer = ((EditText) page.content).getText().toString();
                if (answer.isEmpty()) {
                    ((TextView) page.extra).setVisibility(View.VISIBLE);
                    return;
                }
                String saved = page.prefs.getString(R.string.pref_key__saved_security_answer, null);
                if (!answer.equals(saved)) {
                    Toast.makeText(page.context, page.context.getResources().getString(R.string.wrong_password), Toast.LENGTH_SHORT).show();
                    return;
                }
                LauncherUtils.showOverlay((ViewGroup) new PasswordSetupPage().createPasswordSetupPage(), "SET_PASSWORD_VIEW");
                return;
            }
            default:
                page.close();
        }
    }
}
