package applock;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import app.lock.SecurityQuestionPage;
import app.settings.SettingsPage;

import weather.data.LauncherItem;
import weather.data.LauncherUtils;

import alvaria.scifi.nextronlauncher.Launcher;
import alvaria.scifi.nextronlauncher.R;

/**
 * The buttons of the app lock pages: 0 back, 1 next on the password setup page (checks and stores
 * the new password, then asks the security question), 2 unlock on the password page (a right
 * password runs what the page was opened for, a wrong one is refused).
 */
public final class PasswordAction implements View.OnClickListener {
    public final Object page;
    public final int action;

    public PasswordAction(Object page, int action) {
        this.page = page;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                Launcher.instance.handleBackStack();
                return;
            case 1: {
                PasswordSetupPage setup = (PasswordSetupPage) page;
                setup.passwordText = setup.passwordInput.getText().toString();
                setup.confirmText = setup.confirmInput.getText().toString();
                if (setup.passwordText.length() < 4) {
                    setup.showHint(R.string.password_too_short);
                    return;
                }
                if (!setup.passwordText.equals(setup.confirmText)) {
                    setup.showHint(R.string.password_mismatch);
                    return;
                }
                setup.prefs.putString(R.string.pref_key__saved_password, setup.passwordText);
                LauncherUtils.showOverlay((ViewGroup) new SecurityQuestionPage().buildView(), "SECURITY_QUESTION_VIEW");
                return;
            }
            default: {
                LockedAppsPage lockPage = (LockedAppsPage) page;
                String entered = lockPage.passwordInput.getText().toString();
                String saved = lockPage.prefs.getString(R.string.pref_key__saved_password, "aaaaa");
                if (!entered.equals(saved)) {
                    lockPage.passwordInput.setText("");
                    Toast.makeText(lockPage.context, lockPage.context.getResources().getString(R.string.wrong_password), Toast.LENGTH_SHORT).show();
                    return;
                }
                LauncherItem item = lockPage.item;
                switch (lockPage.mode) {
                    case "uninstall":
                        LauncherUtils.clearOverlay();
                        Launcher.instance.uninstallApp(item);
                        return;
                    case "launch":
                        LauncherUtils.clearOverlay();
                        LauncherUtils.startAppActivity(item);
                        return;
                    default:
                        LauncherUtils.showOverlay((ViewGroup) new SettingsPage(2).buildView(), "SETTING_LOCKED_APP_VIEW");
                }
            }
        }
    }
}
