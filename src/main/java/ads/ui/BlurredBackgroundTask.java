/*
 * Builds a background drawable for a zzm overlay as a zzb task: it fetches a bitmap through
 * zzu.zzu().zza, keyed by overlay.f.zzo.zzf, optionally blurs it with RenderScript's
 * ScriptIntrinsicBlur using the overlay's blur flag and radius, and posts a zzj carrying the
 * drawable through zzt.zza.
 */
package ads.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import com.google.android.gms.ads.internal.overlay.zzj;
import com.google.android.gms.ads.internal.overlay.zzm;
import com.google.android.gms.ads.internal.util.zzb;
import com.google.android.gms.ads.internal.util.zzt;
import com.google.android.gms.ads.internal.zzu;

public final class BlurredBackgroundTask extends zzb {

    public final zzm overlay;

    public BlurredBackgroundTask(zzm overlay) {
        this.overlay = overlay;
    }

    @Override
    public final void zza() {
        BitmapDrawable drawable;
        final zzm overlay = this.overlay;
        Bitmap bitmap = zzu.zzu().zza(overlay.f.zzo.zzf);
        // With no bitmap nothing is posted.
        if (bitmap != null) {
            zzu.zzp();
            boolean blur = overlay.f.zzo.zzd;
            float blurRadius = overlay.f.zzo.zze;
            Context context = overlay.e;
            // ScriptIntrinsicBlur accepts radii above 0 up to 25, so a radius of 0 or 30, or blur
            // turned off, keeps the bitmap unblurred.
            if (!blur || blurRadius <= 0.0f || blurRadius > 25.0f) {
                drawable = new BitmapDrawable(context.getResources(), bitmap);
            } else {
                try {
                    Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), false);
                    // A second bitmap of the same size receives the blur output.
                    Bitmap blurredBitmap = Bitmap.createBitmap(scaledBitmap);
                    RenderScript renderScript = RenderScript.create(context);
                    ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
                    Allocation input = Allocation.createFromBitmap(renderScript, scaledBitmap);
                    Allocation output = Allocation.createFromBitmap(renderScript, blurredBitmap);
                    blurScript.setRadius(blurRadius);
                    blurScript.setInput(input);
                    blurScript.forEach(output);
                    // forEach writes into the output allocation, and copyTo moves those pixels
                    // back into blurredBitmap before it is wrapped.
                    output.copyTo(blurredBitmap);
                    drawable = new BitmapDrawable(context.getResources(), blurredBitmap);
                } catch (RuntimeException ignored) {
                    drawable = new BitmapDrawable(context.getResources(), bitmap);
                }
            }
            zzt.zza.post(new zzj(this, drawable));
        }
    }
}
