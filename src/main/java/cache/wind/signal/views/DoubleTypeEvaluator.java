/*
 * Linear Double evaluator for the framework android.animation animators, so a gauge value can be
 * animated on that API.
 */
package cache.wind.signal.views;

import android.animation.TypeEvaluator;

class DoubleTypeEvaluator implements TypeEvaluator {
    final GaugeView gaugeView;

    DoubleTypeEvaluator(GaugeView gaugeView) {
        this.gaugeView = gaugeView;
    }

    public Double interpolate(float fraction, Double startValue, Double endValue) {
        return startValue + fraction * (endValue - startValue);
    }

    @Override
    public Object evaluate(float fraction, Object v, Object v2) {
        return interpolate(fraction, (Double) v, (Double) v2);
    }
}
