/*
 * Linear Double evaluator for com.nineoldandroids value animators, so a gauge animation can move
 * smoothly between two doubles.
 */
package cache.wind.signal.views;

import com.nineoldandroids.animation.TypeEvaluator;

class DoubleEvaluator implements TypeEvaluator {
    final GaugeView gaugeView;

    DoubleEvaluator(GaugeView gaugeView) {
        this.gaugeView = gaugeView;
    }

    /**
     * Linear blend: start 10, end 30 and fraction 0.25 give 10 + 0.25*20 = 15. A null start or end
     * throws NullPointerException on unboxing.
     */
    public Double interpolate(float fraction, Double startValue, Double endValue) {
        return startValue + fraction * (endValue - startValue);
    }

    @Override
    public Object evaluate(float fraction, Object v, Object v1) {
        return interpolate(fraction, (Double) v, (Double) v1);
    }
}
