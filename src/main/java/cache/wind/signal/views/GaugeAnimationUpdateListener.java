/*
 * Passes each frame value of a framework ValueAnimator on to the gauge given at construction,
 * through its setValue.
 */
package cache.wind.signal.views;

import android.animation.ValueAnimator;

class GaugeAnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final GaugeView gaugeView;

    GaugeAnimationUpdateListener(GaugeView gaugeView) {
        this.gaugeView = gaugeView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animated value must be a Double, or this cast throws; null frames are skipped below.
        Double newValue = (Double) animation.getAnimatedValue();
        if (newValue != null) {
            gaugeView.setValue(newValue);
        }
    }
}
