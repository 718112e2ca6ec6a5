package haptics;

import android.os.VibrationEffect;

/** The launcher's short tap vibration. */
public final class VibrationDuration {
    private VibrationDuration() {
    }

    /** One 50 ms pulse at the default strength. */
    public static VibrationEffect defaultDuration() {
        return VibrationEffect.createOneShot(50, VibrationEffect.DEFAULT_AMPLITUDE);
    }
}
