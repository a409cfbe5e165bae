/*
 * Checks how the main screen's mobile and Wi-Fi gauges and their dBm and channel labels react to
 * new radio readings. Before each test the service is started and MainActivity is built and set
 * up. Each test then changes shadow telephony or Wi-Fi state and lets the main looper advance one
 * second before reading a gauge value. The expected needle is the dBm value plus 110 for mobile
 * and plus 100 for Wi-Fi, clamped to the dial's range.
 */
package cache.wind.signal.fragments;

import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.telephony.CellSignalStrengthCdma;
import android.telephony.CellSignalStrengthGsm;
import android.telephony.CellSignalStrengthLte;
import android.telephony.CellSignalStrengthNr;
import android.telephony.CellSignalStrengthTdscdma;
import android.telephony.CellSignalStrengthWcdma;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import cache.wind.signal.AppTestBase;
import cache.wind.signal.MainActivity;
import cache.wind.signal.R;
import cache.wind.signal.StartApp;
import cache.wind.signal.collector.SignalCollector;
import cache.wind.signal.views.GaugeView;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class DialChartTest extends AppTestBase {
    private static final int NA = Integer.MAX_VALUE;
    private MainActivity activity;

    @Before
    public void start() throws Exception {
        // The service starts before the activity is built, so the activity finds the collector
        // already running.
        startService();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private double needle(int gaugeId) {
        // Lets one second of main-looper time pass so that the UI update after a new reading has
        // run before the gauge is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return ((GaugeView) activity.findViewById(gaugeId)).getValue();
    }

    private int visibility(int id) {
        return activity.findViewById(id).getVisibility();
    }

    private void report(SignalStrength signalStrength) {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class)).setSignalStrength(signalStrength);
    }

    private void readWlan(WifiInfo info, int rssi, int frequency) {
        shadowOf(info).setRssi(rssi);
        shadowOf(info).setFrequency(frequency);
        // Wi-Fi values are only picked up by an explicit read, unlike the mobile strength, which
        // is pushed through the telephony shadow.
        SignalCollector.getInstance(RuntimeEnvironment.getApplication()).readWlanSignal();
    }

    // Issue 4: mobile dial
    @Test
    public void mobileDialShowsDbmPlus110() {
        final int gauge = R.id.mobileSignalNetStrengthDbmIntGaugeView;
        final int dbm = R.id.mobileSignalNetStrengthDbmIntTextView;
        StartApp.reportSignal(device);
        // The device report gives -73 dBm, so the needle sits at -73 + 110 = 37.
        assertEquals(37, needle(gauge), 0);
        assertEquals("-73", ((TextView) activity.findViewById(dbm)).getText().toString());
        assertEquals(View.VISIBLE, visibility(dbm));
        // gsmSignal(0, 0) means -113 dBm; -113 + 110 = -3 is clamped to 0 while the label stays
        // visible.
        report(StartApp.gsmSignal(0, 0));
        assertEquals(0, needle(gauge), 0);
        assertEquals(View.VISIBLE, visibility(dbm));
        // An NR RSRP of -45 dBm would give 65, and the needle is expected to stop at 60.
        report(new SignalStrength(new CellSignalStrengthCdma(), new CellSignalStrengthGsm(), new CellSignalStrengthWcdma(),
                new CellSignalStrengthTdscdma(), new CellSignalStrengthLte(), new CellSignalStrengthNr(-45, NA, NA, NA, NA, NA)));
        assertEquals(60, needle(gauge), 0);
        // ASU 99 gives no usable dBm: the needle is expected at 0 and the label hidden.
        report(StartApp.gsmSignal(99, 0));
        assertEquals(0, needle(gauge), 0);
        assertEquals(View.INVISIBLE, visibility(dbm));
    }

    // Issue 4: Wi-Fi dial
    @Test
    public void wlanDialShowsDbmPlus100() {
        final int gauge = R.id.wlanSignalWifiStrengthDbmIntGaugeView;
        final int dbm = R.id.wlanSignalWifiStrengthDbmIntTextView;
        final int channel = R.id.wlanSignalChannelIntTextView;
        final WifiManager wm = RuntimeEnvironment.getApplication().getSystemService(WifiManager.class);
        final WifiInfo info = wm.getConnectionInfo();
        readWlan(info, -58, 2437);
        // -58 dBm + 100 = 42.
        assertEquals(42, needle(gauge), 0);
        assertEquals(View.VISIBLE, visibility(dbm));
        assertEquals(View.VISIBLE, visibility(channel));
        // -110 + 100 = -10 is clamped to 0, and the label stays visible.
        readWlan(info, -110, 2437);
        assertEquals(0, needle(gauge), 0);
        assertEquals(View.VISIBLE, visibility(dbm));
        // -10 + 100 = 90 is expected to stop at 80. The channel label hides at 5180 MHz.
        readWlan(info, -10, 5180);
        assertEquals(80, needle(gauge), 0);
        assertEquals(View.INVISIBLE, visibility(channel));
        // With Wi-Fi off, the same reading is expected to leave the needle at 0 and hide the dBm
        // label.
        wm.setWifiEnabled(false);
        readWlan(info, -10, 5180);
        assertEquals(0, needle(gauge), 0);
        assertEquals(View.INVISIBLE, visibility(dbm));
    }
}
