package app.ui.events;

import android.view.View;
import android.widget.Button;

import com.google.android.gms.ads.internal.overlay.zzm;

/**
 * The library click handlers that the app's build merged into ClickDispatcher as its actions 0
 * to 2 (AlertController's button handler, the ads SDK's overlay close, MaterialDatePicker's mode
 * toggle), moved here unchanged. Nothing in the app dispatches these actions, and they read
 * obfuscated members of those libraries that no served package has: left out of the build.
 */
public final class LibraryClicks implements View.OnClickListener {

    public final Object target;
    public final int action;

    public LibraryClicks(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                IconShapeSlider iconShapeSlider = (IconShapeSlider) target;
                Button button = iconShapeSlider.button;
                iconShapeSlider.handler.obtainMessage(1, iconShapeSlider.owner).sendToTarget();
                return;
            case 1:
                zzm overlay = (zzm) target;
                overlay.z = 2;
                overlay.e.finish();
                return;

            case 2:
                com.google.android.material.datepicker.m_2 picker = (com.google.android.material.datepicker.m_2) target;
                int mode = picker.b0;
                // Modes 2 and 1 swap with each other. Any other value leaves the picker unchanged.
                if (mode == 2) {
                    picker.L(1);
                    return;
                } else if (mode == 1) {
                    picker.L(2);
                    return;
                } else {
                    return;
                }
        }
    }
}
