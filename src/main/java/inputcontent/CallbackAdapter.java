/*
 * Routes three unrelated callbacks through one stored target, casting it to the type each callback
 * needs: a PickerLauncher for activity results, a View for committed IME content, and a
 * ResultHandler for consent failures. Each instance therefore serves only the callback whose type
 * matches its target, and the other callbacks fail with ClassCastException.
 */
package inputcontent;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import compat.ContentBuilder;
import compat.LegacyContentBuilder;
import compat.PlatformContentBuilder;
import compat.ViewCompatStore;

import consent.ConsentError;
import consent.ConsentFailureListener;

import input.InputContent;

import app.launcher.actions.ResultHandler;

import picker.PickerHost;
import picker.PickerLauncher;

public final
class CallbackAdapter implements ActivityResultCallback, ConsentFailureListener {

    public final Object target;

    public CallbackAdapter(final Object handler) {
        this.target = handler;
    }

    @Override
    public final void onActivityResult(final Object result) {
        PickerLauncher owner = (PickerLauncher) this.target;
        ActivityResult it = (ActivityResult) result;
        int resultCode = it.getResultCode();
        PickerHost host = owner.host;
        // -1 is Activity.RESULT_OK; when the returned intent carries no URI, the launcher's
        // fallbackUri is passed on instead.
        if (resultCode == -1) {
            Intent data = it.getData();
            Uri uri = data != null ? data.getData() : null;
            if (uri == null) {
                uri = owner.fallbackUri;
            }
            host.activity.onPicked(uri);
        } else {
            Activity activity = host.activity;
            // Any other result code finishes the host activity with result 0,
            // Activity.RESULT_CANCELED.
            activity.setResult(0);
            activity.finish();
        }
    }

    final public boolean onCommitContent(final InputContent s, final int opts, final Bundle b) {
        final View target = (View) this.target;
        final int sdkInt = Build.VERSION.SDK_INT;
        Bundle opts2 = b;
        // Permission is requested only on API 25 and up when bit 1 of opts is set; if the request
        // fails, the content is rejected by returning false.
        if (sdkInt >= 25 && (opts & 1) != 0) {
            try {
                ((InputContentInfoCompat) s.impl).requestPermission();
            } catch (final Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", (Throwable) e);
                return false;
            }

            final Parcelable parcelable = (Parcelable) ((InputContentInfoCompat) s.impl).getPlatformInfo();
            if (opts2 == null) {
                opts2 = new Bundle();
            } else {
                // The caller's bundle is copied rather than modified before the platform info is
                // added.
                opts2 = new Bundle(opts2);
            }

            opts2.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable);
        }

        final ClipData data = new ClipData(((InputContentInfoCompat) s.impl).getDescription(), new ClipData.Item(((InputContentInfoCompat) s.impl).getContentUri()));
        // API 31 and up builds through the platform builder, and older versions through the legacy
        // one.
        final ContentBuilder builder = (sdkInt >= 31) ? new PlatformContentBuilder(data, 2) : new LegacyContentBuilder(data, 2);

        builder.setLinkUri(((InputContentInfoCompat) s.impl).getLinkUri());
        builder.setExtras(opts2);

        // Returns true only when receiveContent hands back nothing left over.
        return ViewCompatStore.receiveContent(target, builder.build()) == null;
    }

    @Override
    public final void onConsentInfoUpdateFailure(ConsentError consentError) {
        ((ResultHandler) target).onConsentInfoUpdate(consentError);
    }
}
