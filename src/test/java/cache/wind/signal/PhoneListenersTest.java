package cache.wind.signal;

import android.app.Application;
import android.net.ConnectivityManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import cache.wind.signal.collector.SignalCollector;
import cache.wind.signal.models.MobileSignal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class PhoneListenersTest extends AppTestBase {

    // Data traffic refreshes the mobile IP; a data connection change refreshes only the state texts
    @Test
    public void dataActivityAndDataConnectionReachTheirOwnHandlers() throws Exception {
        final Application app = RuntimeEnvironment.getApplication();
        startService();
        final PhoneStateListener registered = shadowOf(app.getSystemService(TelephonyManager.class)).getListener();
        for (PhoneStateListener listener : new PhoneStateListener[]{registered, new LegacyPhoneSignalListener(service.get())}) {
            applyDevice();
            StartApp.reportSignal(device);
            final MobileSignal m = (MobileSignal) SignalCollector.getInstance(app).getSignal(MobileSignal.class);
            assertEquals("192.168.1.23 (Wi-Fi)", m.mobileSignalIp);
            shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
            listener.onDataConnectionStateChanged(TelephonyManager.DATA_CONNECTED, TelephonyManager.NETWORK_TYPE_LTE);
            assertEquals("192.168.1.23 (Wi-Fi)", m.mobileSignalIp);
            listener.onDataActivity(TelephonyManager.DATA_ACTIVITY_INOUT);
            assertEquals("Not connected to the Internet", m.mobileSignalIp);
        }
    }
}
