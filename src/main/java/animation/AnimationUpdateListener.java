package animation;

import android.animation.ValueAnimator;

import alvaria.scifi.nextronlauncher.LauncherBaseView;
import app.gauge.MemoryGauge2;

/**
 * Frame updates of two animators. kind 2: the drag image of a LauncherBaseView flying to its
 * place (animated "x" and "y" become startX/startY, the overlay redraws); kind 4: the fill of a
 * MemoryGauge2 (the animated percent becomes the sweep angle and the label).
 */
public final class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final Object owner;
    public final int kind;

    public AnimationUpdateListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        if (kind == 4) {
            MemoryGauge2 gauge = (MemoryGauge2) owner;
            float value = (float) animation.getAnimatedValue();
            gauge.sweepAngle = value * 3.6f;
            gauge.valueText = (int) value + "%";
            gauge.invalidate();
            return;
        }
        LauncherBaseView base = (LauncherBaseView) owner;
        base.startX = (float) animation.getAnimatedValue("x");
        base.startY = (float) animation.getAnimatedValue("y");
        base.overlay.invalidate();
    }
}
