/*
 * Builds the app lock's security question form as an ActionHost page and registers it as the
 * launcher's current page. The page is a titled column holding a lucky number label, an answer
 * input and a next button. Back goes through PasswordAction 0.
 */
package app.lock;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import app.callback.Visibility;
import app.page.ActionHost;
import app.ui.events.ClickDispatcher;

import applock.PasswordAction;

import weather.data.AppPreferences;

import alvaria.scifi.nextronlauncher.Launcher;
import alvaria.scifi.nextronlauncher.R;

/**
 * The security question of the app lock (the lucky number), asked after a new password; its
 * answer resets a forgotten password. Save is ClickDispatcher 18.
 */
public final class SecurityQuestionPage extends ActionHost implements Visibility {
    public EditText answerInput;
    public AppPreferences preferences;

    public final View buildView() {
        // Called first; prefs, context, backButton, spacing and container are read only after it.
        initPage();
        preferences = prefs;
        Launcher.instance.currentPage = this;
        LinearLayout column = addFormColumn(R.string.security_question);
        backButton.setOnClickListener(new PasswordAction(this, 0));

        // The vertical padding is twice spacing on each side, so with spacing 8 the label gets 16
        // pixels above and below.
        addFormLabel(column, context.getResources().getString(R.string.lucky_number)).setPadding(0, spacing * 2, 0, spacing * 2);
        answerInput = addFormInput(column, false);
        answerInput.setHint(context.getResources().getString(R.string.writeAnswerHint));
        addFormButton(column, R.string.next, new ClickDispatcher(this, 18));
        return container;
    }
}
