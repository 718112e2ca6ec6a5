package app.launcher.actions;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import androidx.activity.result.ActivityResultCallback;

import com.google.android.gms.internal.consent_sdk.zzj;

import java.io.IOException;

import alvaria.scifi.nextronlauncher.Launcher;
import alvaria.scifi.nextronlauncher.R;
import actions.ClickAction;
import picker.PickResult;
import consent.ConsentError;
import weather.data.AppPreferences;

/**
 * target is cast to ClickAction in onActivityResult and to Launcher in onConsentInfoUpdate. Each
 * method needs the matching type or it throws ClassCastException.
 */
public final class ResultHandler implements ActivityResultCallback {

    public final Object target;

    public ResultHandler(Object target) {
        this.target = target;
    }

    @Override
    public final void onActivityResult(Object result) {
        ClickAction action = (ClickAction) target;

        PickResult item = (PickResult) result;
        // Results that carry an error are ignored.
        if (item.error == null) {
            Uri uri = item.uri;

            Context context = (Context) action.context;

            Bitmap bitmap;
            try {
                // Opened read-only. An IOException leaves bitmap null, so the wallpaper is not
                // touched.
                ParcelFileDescriptor descriptor = context.getContentResolver().openFileDescriptor(uri, "r");
                bitmap = BitmapFactory.decodeFileDescriptor(descriptor.getFileDescriptor());
                descriptor.close();
            } catch (IOException e) {
                e.printStackTrace();
                bitmap = null;
            }
            if (bitmap != null) {

                context = (Context) action.context;

                WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);
                try {
                    wallpaperManager.setBitmap(bitmap);
                    AppPreferences sp = (AppPreferences) action.preferences;
                    // The wallpaper number is set to -1 only after setBitmap succeeded.
                    sp.putInt(R.string.pref_key__wallpaper_number, -1);
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        }
    }

    public final void onConsentInfoUpdate(ConsentError consentError) {

        Launcher launcher = (Launcher) target;

        if (consentError != null) {
            // The error is only logged; the ad check below still runs.
            Log.w("Launcher", String.format("%s: %s", consentError.code, consentError.message));
        }

        // Ads are initialised only when the consent info allows requesting them.
        if (((zzj) launcher.consentHelper.info).canRequestAds()) {
            launcher.initAds();
        }

        ((zzj) launcher.consentHelper.info).getPrivacyOptionsRequirementStatus();
    }
}
