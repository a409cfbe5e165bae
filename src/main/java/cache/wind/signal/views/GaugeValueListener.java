/*
 * Passes each frame value of a com.nineoldandroids ValueAnimator on to the gauge given at
 * construction, through setValue.
 */
package cache.wind.signal.views;

import com.nineoldandroids.animation.ValueAnimator;

class GaugeValueListener implements ValueAnimator.AnimatorUpdateListener {
    final GaugeView gaugeView;

    GaugeValueListener(GaugeView gaugeView) {
        this.gaugeView = gaugeView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        Double newValue = (Double) animation.getAnimatedValue();
        // A null animated value is dropped, so setValue only ever gets a real Double.
        if (newValue != null) {
            gaugeView.setValue(newValue);
        }
    }
}
