/*
 * Shows mobile signal strength on a needle gauge. Its scale runs from 0 to 60, with each unit one
 * dBm above -110, and red, blue and green bands mark weak, middle and strong signals. The gauge is
 * styled once the view exists. Each MobileSignal update then toggles the dBm and ASU texts and
 * animates the needle to the clamped reading.
 */
package cache.wind.signal.fragments;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cache.wind.signal.R;
import cache.wind.signal.collector.SignalCollector;
import cache.wind.signal.models.MobileSignal;
import cache.wind.signal.views.GaugeView;

public class MobileSignalDialChartFragment extends BaseSignalFragment {
    @Override
    Class getModelClass() {
        return MobileSignal.class;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_mobile_signal_dial_chart, viewGroup, false);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // This screen adds no items to the options menu.
        setHasOptionsMenu(false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        GaugeView gaugeView = (GaugeView) view.findViewById(R.id.mobileSignalNetStrengthDbmIntGaugeView);
        // Labels subtract 110, so gauge value 0 reads -110 and 60 reads -50.
        gaugeView.setLabelConverter(new MobileSignalLabelConverter(this));
        gaugeView.setMaxValue(60.0d);
        gaugeView.setMajorTickStep(10.0d);
        gaugeView.setMinorTicks(9);
        // Bands in gauge units: below 7 is under -103 dBm, 7 to 37 is -103 to -73, and above 37 is
        // stronger. The outer bands reach 5 units past each end of the scale.
        gaugeView.addRange(-5.0d, 7.0d, ContextCompat.getColor(getContext(), R.color.holo_red_light));
        gaugeView.addRange(7.0d, 37.0d, ContextCompat.getColor(getContext(), R.color.holo_blue_light));
        gaugeView.addRange(37.0d, gaugeView.getMaxValue() + 5.0d, ContextCompat.getColor(getContext(), R.color.holo_green_light));
        // Label, tick and anchor colors follow the unit text color so the gauge matches the
        // surrounding text.
        int currentTextColor = ((TextView) view.findViewById(R.id.mobileSignalNetStrengthDbmUnitTextView)).getCurrentTextColor();
        gaugeView.setLabelTextColor(currentTextColor);
        gaugeView.setTicksColor(currentTextColor);
        // Keeps the text color's RGB and sets alpha to 0x66, about 40 percent opacity.
        gaugeView.setNeedleAnchorColor((currentTextColor & 0x00FFFFFF) | 0x66000000);
        gaugeView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
        gaugeView.setNeedleColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
        gaugeView.setBackgroundInnerColor(ContextCompat.getColor(getContext(), R.color.cardview_light_background));
        gaugeView.setDrawMask(false);
        gaugeView.setValue(0.0d);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cast selects the MobileSignal overload, which drives the gauge; the base onResume
        // already filled the text fields from the same snapshot.
        onEventMainThread((MobileSignal) SignalCollector.getInstance(getActivity().getApplication()).getSignal(getModelClass()));
    }

    /**
     * INVISIBLE keeps layout space. A -1 dBm or 99 ASU hides that text.
     */
    public void onEventMainThread(MobileSignal mobileSignal) {
        if (mobileSignal != null) {
            View view = getView();
            if (view != null) {
                int gaugeDbm;
                int dbm = mobileSignal.mobileSignalNetStrengthDbmInt;
                int asu = mobileSignal.mobileSignalNetStrengthAsuInt;
                View dbmTextView = view.findViewById(R.id.mobileSignalNetStrengthDbmIntTextView);
                View asuTextView = view.findViewById(R.id.mobileSignalNetStrengthAsuIntTextView);
                GaugeView gaugeView = (GaugeView) view.findViewById(R.id.mobileSignalNetStrengthDbmIntGaugeView);
                if (dbm == MobileSignal.INVALID_RSSI) {
                    dbmTextView.setVisibility(View.INVISIBLE);
                } else {
                    dbmTextView.setVisibility(View.VISIBLE);
                }
                if (asu == MobileSignal.INVALID_ASU) {
                    asuTextView.setVisibility(View.INVISIBLE);
                } else {
                    asuTextView.setVisibility(View.VISIBLE);
                }
                // Floor used when the reading lies below the scale.
                gaugeDbm = -110;
                if (dbm == MobileSignal.INVALID_RSSI) {
                    // With no valid reading, the needle drops to the bottom of the scale.
                    gaugeView.animateValue(0.0d, 0, 500);
                    return;
                }
                // clamp the reading to the gauge range of -110..-50 dBm
                int capped = dbm > -50 ? -50 : dbm;
                // Example: -45 is capped to -50, giving gauge 60. -80 stays and gives 30. -120
                // fails this test, so the floor of -110 remains and gives 0.
                if (capped >= -110) {
                    gaugeDbm = capped;
                }
                gaugeView.animateValue(gaugeDbm + 110, 0, 500);
            }
        }
    }
}
