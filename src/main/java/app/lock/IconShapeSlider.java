/*
 * Handles every click of the locked apps page header and its pop-up menu, one instance per action
 * code. Action 1 builds a full-screen dim layer holding a right-aligned menu and hands it to the
 * page as its overlay. The menu entries and the dim layer each get their own instance with the
 * action to run. Actions 2 and 3 hide that overlay and then open a new page as a launcher overlay.
 * Any other code only hides the overlay.
 */
package app.lock;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.settings.SettingsPage;

import applock.PasswordSetupPage;

import weather.data.LauncherUtils;

import alvaria.scifi.nextronlauncher.R;

/**
 * The header buttons of the locked apps page (SettingsPage mode 2): 0 back, 1 the menu in the
 * page's overlay, 2 its "reset password" entry (the security question page, SettingsPage mode 1),
 * 3 its "change password" entry.
 */
public final class IconShapeSlider implements View.OnClickListener {
    public final SettingsPage page;
    public final int action;

    public IconShapeSlider(SettingsPage page, int action) {
        this.page = page;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                page.close();
                return;
            case 1: {
                RelativeLayout dim = new RelativeLayout(page.context);
                dim.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                // Code 4 has no case, so it falls to default: a tap on the dim area outside the
                // menu just hides the overlay.
                dim.setOnClickListener(new IconShapeSlider(page, 4));
                LinearLayout menu = new LinearLayout(page.context);
                // Half the page width, pinned to the right edge.
                RelativeLayout.LayoutParams menuParams = new RelativeLayout.LayoutParams(page.width / 2, ViewGroup.LayoutParams.WRAP_CONTENT);
                menuParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                menu.setLayoutParams(menuParams);
                // Example: topInset 48 and width 720 put the menu at y 48 + 120 = 168.
                menu.setY(page.topInset + page.width / 6f);
                menu.setOrientation(LinearLayout.VERTICAL);
                menu.setBackgroundColor(Color.parseColor("#" + page.backgroundColor));
                menu.setElevation(page.spacing);
                addEntry(menu, R.string.resetPassw, 2);
                addEntry(menu, R.string.change_password, 3);
                dim.addView(menu);
                page.showOverlay(dim);
                return;
            }
            case 2:
                // Removes the dim layer and menu before the new page is shown, so the new page
                // does not open with the menu still on screen.
                page.hideOverlay();
                LauncherUtils.showOverlay((ViewGroup) new SettingsPage(1).buildView(), "RESET_PASSWORD_VIEW");
                return;
            case 3:
                page.hideOverlay();
                LauncherUtils.showOverlay((ViewGroup) new PasswordSetupPage().createPasswordSetupPage(), "SET_PASSWORD_VIEW");
                return;
            default:
                page.hideOverlay();
        }
    }

    private void addEntry(LinearLayout menu, int titleId, int entryAction) {
        TextView entry = new TextView(page.context);
        // Integer division, so width 720 gives each row a height of 102 pixels.
        entry.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, page.width / 7));
        entry.setPadding(page.spacing * 2, 0, page.spacing * 2, 0);
        entry.setGravity(android.view.Gravity.CENTER_VERTICAL);
        entry.setText(page.context.getResources().getString(titleId));
        LauncherUtils.styleTextView(entry, 14, page.textSize, page.textColor, page.typeface, Typeface.NORMAL);
        entry.setOnClickListener(new IconShapeSlider(page, entryAction));
        menu.addView(entry);
    }
}
