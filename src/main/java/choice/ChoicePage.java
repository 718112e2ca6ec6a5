package choice;

import android.view.View;

import app.language.LanguagePage;
import app.pages.ContentPage;

/**
 * The two settings pages opened from the settings screen by mode: 1 the language list, else the
 * help page.
 */
public final class ChoicePage {
    public final int mode;

    public ChoicePage(int mode) {
        this.mode = mode;
    }

    public final View buildView() {
        if (mode == 1) {
            return new LanguagePage().buildView();
        }
        return new ContentPage().buildView();
    }
}
