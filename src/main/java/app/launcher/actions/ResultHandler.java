/*
 * Handles two callbacks and casts target to whatever each one needs: a ClickAction for a crop
 * result and a Launcher for a consent update. A successful crop is read from its content URI,
 * decoded to a bitmap and set as the system wallpaper, and the wallpaper number preference is then
 * set to -1. A consent update logs any error and starts ads when consent allows.
 */
package app.launcher.actions;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import androidx.activity.result.ActivityResultCallback;

import com.google.android.ump.FormError;

import java.io.IOException;

import alvaria.scifi.nextronlauncher.Launcher;
import alvaria.scifi.nextronlauncher.R;
import actions.ClickAction;
import com.canhub.cropper.CropImageView;
import weather.data.AppPreferences;

public final class ResultHandler implements ActivityResultCallback {

    public final Object target;

    public ResultHandler(Object target) {
        this.target = target;
    }

    @Override
    public final void onActivityResult(Object result) {
        ClickAction action = (ClickAction) target;

        CropImageView.CropResult item = (CropImageView.CropResult) result;
        // A crop error ends the callback and leaves the wallpaper unchanged.
        if (item.getError() == null) {
            Uri uri = item.getUriContent();

            Context context = (Context) action.context;

            Bitmap bitmap;
            try {
                ParcelFileDescriptor descriptor = context.getContentResolver().openFileDescriptor(uri, "r");
                bitmap = BitmapFactory.decodeFileDescriptor(descriptor.getFileDescriptor());
                descriptor.close();
            } catch (IOException e) {
                e.printStackTrace();
                bitmap = null;
            }
            // Decoding gives null when the file cannot be read or decoded, and the wallpaper is
            // then left alone.
            if (bitmap != null) {

                context = (Context) action.context;

                WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);
                try {
                    wallpaperManager.setBitmap(bitmap);
                    AppPreferences sp = (AppPreferences) action.preferences;
                    sp.putInt(R.string.pref_key__wallpaper_number, -1);
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        }
    }

    public final void onConsentInfoUpdate(FormError consentError) {

        Launcher launcher = (Launcher) target;

        if (consentError != null) {
            Log.w("Launcher", String.format("%s: %s", consentError.getErrorCode(), consentError.getMessage()));
        }

        // Ads are started whenever consent allows, whether or not the update reported an error.
        if (launcher.consentHelper.info.canRequestAds()) {
            launcher.initAds();
        }

        launcher.consentHelper.info.getPrivacyOptionsRequirementStatus();
    }
}
