package cache.wind.signal.views;

import com.b.a.h;

class GaugeValueListener implements h.b {
    final GaugeView gaugeView;

    GaugeValueListener(GaugeView gaugeView) {
        this.gaugeView = gaugeView;
    }

    @Override
    public void a(h animation) {
        // Non-Double values throw ClassCastException. Null values leave the gauge unchanged.
        Double newValue = (Double) animation.e();
        if (newValue != null) {
            gaugeView.setValue(newValue);
        }
    }
}
