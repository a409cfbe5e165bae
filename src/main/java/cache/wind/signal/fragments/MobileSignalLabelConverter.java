/*
 * Turns a gauge position into a dBm label by rounding and subtracting 110; for example, 30.4
 * rounds to 30 and shows as -80.
 */
package cache.wind.signal.fragments;

import cache.wind.signal.views.GaugeView;

class MobileSignalLabelConverter implements GaugeView.LabelConverter {
    final MobileSignalDialChartFragment mobileSignalDialChartFragment;

    MobileSignalLabelConverter(MobileSignalDialChartFragment mobileSignalDialChartFragment) {
        this.mobileSignalDialChartFragment = mobileSignalDialChartFragment;
    }

    @Override
    public String convert(double value, double maxValue) {
        return String.valueOf(((int) Math.round(value)) - 110);
    }
}
