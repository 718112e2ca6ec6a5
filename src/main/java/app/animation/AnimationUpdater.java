package app.animation;

import android.animation.ValueAnimator;

import app.gauge.MemoryGaugeView3;
import app.gauge.MemoryUsageView;

/**
 * Frame listener of the gauge fill animations. The animated value is a percentage; 3.6 degrees per
 * percent turns it into the arc sweep. kind 1: MemoryGaugeView3, kind 2: MemoryUsageView.
 */
public final class AnimationUpdater implements ValueAnimator.AnimatorUpdateListener {

    public final int kind;

    public final Object view;

    public AnimationUpdater(Object view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        float value = (float) animator.getAnimatedValue();
        switch (this.kind) {
            case 1: {
                MemoryGaugeView3 v = (MemoryGaugeView3) this.view;
                v.sweepAngle = value * 3.6;
                v.invalidate();
                return;
            }
            case 2: {
                MemoryUsageView v = (MemoryUsageView) this.view;
                v.sweepAngle = value * 3.6f;
                v.invalidate();
                return;
            }
            default:
                return;
        }
    }
}
