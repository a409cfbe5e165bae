/*
 * Turns a gauge position into a dBm label by rounding and subtracting 100; for example, 44.6
 * rounds to 45 and shows as -55.
 */
package cache.wind.signal.fragments;

import cache.wind.signal.views.GaugeView;

class WlanSignalLabelConverter implements GaugeView.LabelConverter {
    final WlanSignalDialChartFragment wlanSignalDialChartFragment;

    WlanSignalLabelConverter(WlanSignalDialChartFragment wlanSignalDialChartFragment) {
        this.wlanSignalDialChartFragment = wlanSignalDialChartFragment;
    }

    @Override
    public String convert(double value, double maxValue) {
        return String.valueOf(((int) Math.round(value)) - 100);
    }
}
