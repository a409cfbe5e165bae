/*
 * Shows Wi-Fi signal strength on a needle gauge. Its scale runs from 0 to 80, with each unit one
 * dBm above -100, and red, blue and green bands mark weak, middle and strong links. Styling and
 * trimming of the channel unit label happen once the view exists. Each WlanSignal update then
 * toggles the dBm and channel texts and animates the needle to the clamped reading.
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
import cache.wind.signal.models.WlanSignal;
import cache.wind.signal.views.GaugeView;

public class WlanSignalDialChartFragment extends BaseSignalFragment {
    @Override
    Class getModelClass() {
        return WlanSignal.class;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_wlan_signal_dial_chart, viewGroup, false);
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
        GaugeView gaugeView = (GaugeView) view.findViewById(R.id.wlanSignalWifiStrengthDbmIntGaugeView);
        // Labels subtract 100, so gauge value 0 reads -100 and 80 reads -20.
        gaugeView.setLabelConverter(new WlanSignalLabelConverter(this));
        gaugeView.setMaxValue(80.0d);
        gaugeView.setMajorTickStep(10.0d);
        gaugeView.setMinorTicks(9);
        // In dBm the bands are below -80, -80 to -40, and above -40. The outer bands reach 5 units
        // beyond the scale ends.
        gaugeView.addRange(-5.0d, 20.0d, ContextCompat.getColor(getContext(), R.color.holo_red_light));
        gaugeView.addRange(20.0d, 60.0d, ContextCompat.getColor(getContext(), R.color.holo_blue_light));
        gaugeView.addRange(60.0d, gaugeView.getMaxValue() + 5.0d, ContextCompat.getColor(getContext(), R.color.holo_green_light));
        // Label, tick and anchor colors follow the unit label's text color.
        int currentTextColor = ((TextView) view.findViewById(R.id.wlanSignalWifiStrengthDbmUnitTextView)).getCurrentTextColor();
        gaugeView.setLabelTextColor(currentTextColor);
        gaugeView.setTicksColor(currentTextColor);
        // Keeps the text color's RGB and sets alpha to 0x66, about 40 percent opacity.
        gaugeView.setNeedleAnchorColor((currentTextColor & 0x00FFFFFF) | 0x66000000);
        gaugeView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
        gaugeView.setNeedleColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
        gaugeView.setBackgroundInnerColor(ContextCompat.getColor(getContext(), R.color.cardview_light_background));
        gaugeView.setDrawMask(false);
        gaugeView.setValue(0.0d);
        TextView textView = (TextView) view.findViewById(R.id.wlanSignalChannelUnitTextView);
        // Drops the label's last character, so a five-character text becomes four. An empty text
        // would make substring throw StringIndexOutOfBoundsException.
        textView.setText(textView.getText().toString().substring(0, textView.getText().toString().length() - 1));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cast picks the WlanSignal overload for the gauge; the base onResume already filled
        // the text fields.
        onEventMainThread((WlanSignal) SignalCollector.getInstance(getActivity().getApplication()).getSignal(getModelClass()));
    }

    public void onEventMainThread(WlanSignal wlanSignal) {
        if (wlanSignal != null) {
            View view = getView();
            if (view != null) {
                int gaugeDbm;
                int dbm = wlanSignal.wlanSignalWifiStrengthDbmInt;
                int channel = wlanSignal.wlanSignalChannelInt;
                View dbmTextView = view.findViewById(R.id.wlanSignalWifiStrengthDbmIntTextView);
                View channelTextView = view.findViewById(R.id.wlanSignalChannelIntTextView);
                GaugeView gaugeView = (GaugeView) view.findViewById(R.id.wlanSignalWifiStrengthDbmIntGaugeView);
                // -127 dBm and channel -1 hide their text. INVISIBLE keeps the layout space.
                if (dbm == WlanSignal.INVALID_RSSI) {
                    dbmTextView.setVisibility(View.INVISIBLE);
                } else {
                    dbmTextView.setVisibility(View.VISIBLE);
                }
                if (channel == WlanSignal.INVALID_CHANNEL) {
                    channelTextView.setVisibility(View.INVISIBLE);
                } else {
                    channelTextView.setVisibility(View.VISIBLE);
                }
                // Floor used for readings below the scale.
                gaugeDbm = -100;
                if (dbm == WlanSignal.INVALID_RSSI) {
                    // With no valid reading, the needle returns to the bottom of the scale.
                    gaugeView.animateValue(0.0d, 0, 500);
                    return;
                }
                // clamp the reading to the gauge range of -100..-20 dBm
                int capped = dbm > -20 ? -20 : dbm;
                // Example: -10 is capped to -20, giving gauge 80. -55 gives 45. -105 fails this
                // test, so the floor of -100 remains and gives 0.
                if (capped >= -100) {
                    gaugeDbm = capped;
                }
                gaugeView.animateValue(gaugeDbm + 100, 0, 500);
            }
        }
    }
}
