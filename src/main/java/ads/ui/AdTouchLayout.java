/*
 * A RelativeLayout that hands each touch event it intercepts to a zzau object, built from the
 * activity and ad unit id and given params and src, while touchDisabled is false.
 */
package ads.ui;

import android.app.Activity;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.internal.util.zzau;

public final class AdTouchLayout extends RelativeLayout {
    public final zzau gestureHandler;
    public boolean touchDisabled;

    public AdTouchLayout(Activity activity, String adUnitId, String params, String src) {
        super(activity);
        this.gestureHandler = new zzau(activity, adUnitId);
        this.gestureHandler.zzo(params);
        this.gestureHandler.zzn(src);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!this.touchDisabled) {
            this.gestureHandler.zzm(ev);
        }
        // Returning false leaves every event to the child views.
        return false;
    }
}
