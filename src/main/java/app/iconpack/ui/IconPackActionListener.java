/*
 * Click handler whose behaviour is fixed by the action code given at construction: code 1 hides
 * the launcher's ad view and shows a progress dialog backed by a BitmapCache task, and any code
 * other than 0 or 1 opens a Play Store search for icon packs.
 */
package app.iconpack.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import alvaria.scifi.nextronlauncher.Launcher;

import app.cache.BitmapCache;
import dialogs.ProgressDialog;

public final class IconPackActionListener implements View.OnClickListener {
    public final IconPackSettings panel;
    public final int action;

    public IconPackActionListener(final IconPackSettings panel, final int action) {
        this.action = action;
        this.panel = panel;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0 -> panel.isVisible();
            case 1 -> {
                Launcher.instance.hideAdView();
                panel.progressDialog = new ProgressDialog(panel.context, new BitmapCache(this, 9));
                panel.progressDialog.dialog.show();
            }
            default -> {
                // If no app handles the VIEW intent the exception is only logged, so the click
                // does nothing instead of crashing.
                try {
                    panel.context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/search?q=icon%20pack&c=apps")));
                } catch (ActivityNotFoundException exception) {
                    exception.printStackTrace();
                }
            }
        }
    }
}
