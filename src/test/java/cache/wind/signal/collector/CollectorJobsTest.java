package cache.wind.signal.collector;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Looper;
import android.telephony.ServiceState;
import android.telephony.TelephonyManager;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.net.Inet4Address;
import java.net.NetworkInterface;
import java.time.Duration;
import java.util.Collections;

import cache.wind.signal.AppTestBase;
import cache.wind.signal.StartApp;
import cache.wind.signal.models.MobileSignal;
import cache.wind.signal.models.SystemInfo;
import cache.wind.signal.models.WlanSignal;
import ipstub.ExternalIpStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class CollectorJobsTest extends AppTestBase {
    private final Application app = RuntimeEnvironment.getApplication();
    private ExternalIpStub ipStub;

    @After
    public void tearDown() throws Exception {
        if (ipStub != null)
            ipStub.stop();
    }

    private SignalCollector collector() {
        return SignalCollector.getInstance(app);
    }

    private MobileSignal mobile() {
        return (MobileSignal) collector().getSignal(MobileSignal.class);
    }

    private WlanSignal wlan() {
        collector().readWlanSignal();
        return (WlanSignal) collector().getSignal(WlanSignal.class);
    }

    private static String machineIp() throws Exception {
        return Collections.list(NetworkInterface.getNetworkInterfaces()).stream()
                .flatMap(n -> Collections.list(n.getInetAddresses()).stream())
                .filter(a -> a instanceof Inet4Address && !a.isLoopbackAddress())
                .findFirst().get().getHostAddress();
    }

    // Mobile page
    @Test
    public void signalChangeFillsMobilePageAndOutOfServiceBlanksIt() throws Exception {
        device.setProperty("sim.operator.code", "23415");
        device.setProperty("roaming", "true");
        startService();
        StartApp.reportSignal(device);
        final MobileSignal m = mobile();
        assertEquals("-73 dBm * 20 asu", m.mobileSignalNetStrength);
        assertEquals("Example Mobile", m.mobileSignalNetOperator);
        assertEquals("LTE", m.mobileSignalNetType);
        assertEquals("Connected", m.mobileSignalDataState);
        assertEquals("234 (MCC)", m.mobileSignalMcc);
        assertEquals("15 (MNC)", m.mobileSignalMnc);
        assertEquals("Roaming", m.mobileSignalRoaming);
        assertEquals("GSM", m.mobileSignalPhoneType);
        final ServiceState out = new ServiceState();
        out.setState(ServiceState.STATE_OUT_OF_SERVICE);
        shadowOf(app.getSystemService(TelephonyManager.class)).setServiceState(out);
        StartApp.reportSignal(device);
        assertEquals("<font color='#ff4081'>Unknown or no signal</font>", m.mobileSignalNetOperator);
        assertNull(m.mobileSignalNetStrength);
        assertEquals(-1, m.mobileSignalNetStrengthDbmInt);
    }

    // Wi-Fi page
    @Test
    public void wlanReadingFillsWlanPageOrTellsOffAndNotConnected() throws Exception {
        applyDevice();
        final WlanSignal w = wlan();
        assertEquals("HomeNet", w.wlanSignalSsid);
        assertEquals("00:1b:63:12:34:56", w.wlanSignalBssid);
        assertEquals("Apple, Inc.", w.wlanSignalManufacturer);
        assertEquals("-61 dBm", w.wlanSignalWifiStrength);
        assertEquals("2437 MHz", w.wlanSignalFrequency);
        assertEquals("6", w.wlanSignalChannel);
        assertEquals("WPA2", w.wlanSignalEncryption);
        assertEquals("192.168.1.23", w.wlanSignalIp);
        assertEquals("255.255.255.0", w.wlanSignalNetmask);
        assertEquals("192.168.1.1", w.wlanSignalGateway);
        assertEquals("192.168.1.2", w.wlanSignalDns2);
        assertEquals("24:00:00 (hh:mm:ss)", w.wlanSignalDhcpLease);
        device.setProperty("network.active", "mobile");
        applyDevice();
        assertEquals("<font color='#ff4081'>Wi-Fi is not connected</font>", wlan().wlanSignalSsid);
        assertNull(w.wlanSignalBssid);
        app.getSystemService(WifiManager.class).setWifiEnabled(false);
        assertEquals("<font color='#ff4081'>Wi-Fi is off</font>", wlan().wlanSignalSsid);
    }

    // System page
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void systemInfoReadFillsSystemPage() throws Exception {
        ShadowBuild.setManufacturer("Acme");
        ShadowBuild.setProduct("acme_p1");
        ShadowBuild.setModel("P1");
        applyDevice();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(90061000));
        collector().readSystemInfo();
        final SystemInfo s = (SystemInfo) collector().getSignal(SystemInfo.class);
        assertEquals("Acme", s.systemInfoManufacturer);
        assertEquals("acme_p1 / P1", s.systemInfoDeviceModel);
        assertEquals("VANILLA ICE CREAM (Android 15)", s.systemInfoAndroid);
        assertEquals(String.valueOf(new File("/sys/devices/system/cpu").list((d, n) -> n.matches("cpu\\d+")).length),
                s.systemInfoCpuNumber);
        assertEquals("720 px", s.systemInfoScreenWidth);
        assertEquals("1280 px", s.systemInfoScreenHeight);
        assertEquals("1 days 01:01:01", s.systemInfoSystemUptime);
        assertEquals("80%", s.systemInfoBatteryCapacity);
        assertEquals("31.5 °C (88.7 °F)", s.systemInfoBatteryTemp);
        assertEquals("4100 mV", s.systemInfoBatteryVoltage);
        assertEquals("Charging (USB)", s.systemInfoBatteryStatus);
        assertEquals("Li-ion", s.systemInfoBatteryTech);
    }

    // The release name is the running one's, also when M is listed after it
    @Test
    public void androidVersionNameFollowsRunningSdk() throws Exception {
        final int sdk = Build.VERSION.SDK_INT;
        ShadowBuild.setVersionRelease("5.1");
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.LOLLIPOP_MR1);
        try {
            collector().readSystemInfo();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        assertEquals("LOLLIPOP MR1 (Android 5.1)", ((SystemInfo) collector().getSignal(SystemInfo.class)).systemInfoAndroid);
    }

    // External IP after a connectivity change while online
    @Test
    public void connectivityChangeOnlineFetchesExternalIp() throws Exception {
        ipStub = ExternalIpStub.start();
        startService();
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        for (int i = 0; i < 50 && mobile().mobileSignalExternalIp == null; i++) {
            StartApp.run(100);
            StartApp.reportSignal(device);
        }
        assertEquals(machineIp() + " (Wi-Fi)", mobile().mobileSignalExternalIp);
        assertEquals(machineIp(), wlan().wlanSignalExternalIp);
    }

    // Offline
    @Test
    public void connectivityChangeOfflineShowsNotConnectedAndFetchesNothing() throws Exception {
        ipStub = ExternalIpStub.start();
        device.setProperty("network.active", "none");
        startService();
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        StartApp.run(1000);
        StartApp.reportSignal(device);
        assertEquals("Not connected to the Internet", mobile().mobileSignalIp);
        assertEquals("Cannot get external IP", mobile().mobileSignalExternalIp);
        device.setProperty("network.active", "wifi");
        applyDevice();
        StartApp.reportSignal(device);
        assertEquals("Cannot get external IP", mobile().mobileSignalExternalIp);
    }
}
