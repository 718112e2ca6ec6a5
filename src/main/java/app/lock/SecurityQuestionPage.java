package app.lock;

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
import app.ui.events.ClickDispatcher;

import applock.PasswordAction;

import weather.data.AppPreferences;
import weather.data.LauncherUtils;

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
        initPage();
        preferences = prefs;
        Launcher.instance.currentPage = this;
        LinearLayout column = new LinearLayout(context);
        column.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        column.setOrientation(LinearLayout.VERTICAL);
        column.setPadding(spacing * 3, topInset + headerHeight + spacing * 3, spacing * 3, 0);
        container.addView(column);
        setTitle(context.getResources().getString(R.string.security_question));
        backButton.setOnClickListener(new PasswordAction(this, 0));

        TextView question = new TextView(context);
        question.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        question.setPadding(0, spacing * 2, 0, spacing * 2);
        question.setText(context.getResources().getString(R.string.lucky_number));
        LauncherUtils.styleTextView(question, 14, textSize, textColor, typeface, Typeface.NORMAL);
        column.addView(question);

        answerInput = new EditText(context);
        answerInput.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        answerInput.setPadding(spacing, spacing, spacing, spacing);
        answerInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        answerInput.setHint(context.getResources().getString(R.string.writeAnswerHint));
        answerInput.setHintTextColor(Color.GRAY);
        LauncherUtils.styleTextView(answerInput, 14, textSize, textColor, typeface, Typeface.NORMAL);
        LauncherUtils.setRoundedBorder(answerInput, accentColor, 2, 10);
        column.addView(answerInput);

        TextView save = new TextView(context);
        LinearLayout.LayoutParams saveParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        saveParams.gravity = Gravity.END;
        saveParams.setMargins(0, spacing * 3, 0, 0);
        save.setLayoutParams(saveParams);
        save.setPadding(spacing * 3, spacing * 2, spacing * 3, spacing * 2);
        save.setText(context.getResources().getString(R.string.next));
        LauncherUtils.styleTextView(save, 14, textSize, textColor, typeface, Typeface.NORMAL);
        LauncherUtils.setRoundedBorder(save, accentColor, 2, 10);
        save.setOnClickListener(new ClickDispatcher(this, 18));
        column.addView(save);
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
