/*
 * Runs the app under Robolectric as a console program. main() runs the start() test through JUnit.
 * start() loads a device-state properties file and pushes it onto the shadow telephony, Wi-Fi,
 * connectivity and battery services. It then starts ExternalIpStub, builds MainActivity, creates
 * the service the activity requested and lets the main looper turn in real time. Finally it walks
 * each of the three pager pages, printing the visible labelled texts and saving a PNG of the
 * screen. gsmSignal(), applyDevice() and load() are public and static so that tests can build the
 * same state.
 */
package cache.wind.signal;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.telephony.CellSignalStrengthCdma;
import android.telephony.CellSignalStrengthGsm;
import android.telephony.CellSignalStrengthLte;
import android.telephony.CellSignalStrengthNr;
import android.telephony.CellSignalStrengthTdscdma;
import android.telephony.CellSignalStrengthWcdma;
import android.telephony.ServiceState;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.util.Properties;

import ipstub.ExternalIpStub;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start: Robolectric is its host here. Launches MainActivity from the manifest, creates
 * the MainService it asks for, stands in for the device with a device-state file (by default
 * stubs/device.properties), lets the app run, then prints and saves each page.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    public static void main(String[] args) {
        // The device file path reaches start() through a system property, because JUnit builds the
        // test class itself and passes no arguments; an empty first argument falls back to the
        // default path.
        System.setProperty("device.file", args.length > 0 && !args[0].isEmpty() ? args[0] : "stubs/device.properties");
        // Running this class through JUnit lets RobolectricTestRunner build the Android
        // environment; the exit status is 0 only if start() passed.
        final Result result = JUnitCore.runClasses(StartApp.class);
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** Loads a device-state file. */
    public static Properties load(String path) throws IOException {
        final Properties device = new Properties();
        try (InputStream in = new FileInputStream(path)) {
            device.load(in);
        }
        return device;
    }

    private static int address(String dotted) throws IOException {
        final byte[] b = InetAddress.getByName(dotted).getAddress();
        return (b[0] & 0xff) | (b[1] & 0xff) << 8 | (b[2] & 0xff) << 16 | (b[3] & 0xff) << 24;
    }

    /** GSM signal in ASU and bit error rate, the way the modem reports it. */
    public static SignalStrength gsmSignal(int asu, int ber) {
        // Converts ASU to dBm as 2 * asu - 113, e.g. asu 20 gives -73 dBm. The third GSM argument
        // and all other technologies are left unavailable, so only GSM carries a reading.
        return new SignalStrength(new CellSignalStrengthCdma(), new CellSignalStrengthGsm(2 * asu - 113, ber, Integer.MAX_VALUE),
                new CellSignalStrengthWcdma(), new CellSignalStrengthTdscdma(), new CellSignalStrengthLte(), new CellSignalStrengthNr());
    }

    /** Puts a device state on the telephony, Wi-Fi, connectivity and battery shadows. */
    public static void applyDevice(Properties d) throws Exception {
        final Application app = RuntimeEnvironment.getApplication();
        // Permissions are granted first, so the app's later reads of phone, Wi-Fi and network
        // state are not refused.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.INTERNET);

        final TelephonyManager tm = app.getSystemService(TelephonyManager.class);
        shadowOf(tm).setNetworkOperatorName(d.getProperty("operator.name"));
        shadowOf(tm).setNetworkOperator(d.getProperty("operator.code"));
        shadowOf(tm).setNetworkCountryIso(d.getProperty("operator.country"));
        shadowOf(tm).setSimOperatorName(d.getProperty("sim.operator.name"));
        shadowOf(tm).setSimOperator(d.getProperty("sim.operator.code"));
        // Numeric keys go through Integer.parseInt, so a missing or non-numeric key throws and
        // aborts the run; a missing boolean key reads as false.
        shadowOf(tm).setNetworkType(Integer.parseInt(d.getProperty("network.type")));
        shadowOf(tm).setDataState(Integer.parseInt(d.getProperty("data.state")));
        shadowOf(tm).setDataActivity(Integer.parseInt(d.getProperty("data.activity")));
        shadowOf(tm).setPhoneType(Integer.parseInt(d.getProperty("phone.type")));
        shadowOf(tm).setIsNetworkRoaming(Boolean.parseBoolean(d.getProperty("roaming")));
        shadowOf(tm).setDeviceId(d.getProperty("device.id"));
        shadowOf(tm).setLine1Number(d.getProperty("line1.number"));
        shadowOf(tm).setSubscriberId(d.getProperty("subscriber.id"));
        shadowOf(tm).setDeviceSoftwareVersion(d.getProperty("software.version"));
        final GsmCellLocation cell = new GsmCellLocation();
        // The cell location is always a GSM one built from cell.lac and cell.cid.
        cell.setLacAndCid(Integer.parseInt(d.getProperty("cell.lac")), Integer.parseInt(d.getProperty("cell.cid")));
        shadowOf(tm).setCellLocation(cell);
        final ServiceState serviceState = new ServiceState();
        serviceState.setState(Integer.parseInt(d.getProperty("service.state")));
        shadowOf(tm).setServiceState(serviceState);

        final WifiManager wm = app.getSystemService(WifiManager.class);
        // Wi-Fi is enabled or disabled before the connection info is set.
        wm.setWifiEnabled(Boolean.parseBoolean(d.getProperty("wifi.enabled")));
        final WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(d.getProperty("wifi.ssid"));
        shadowOf(info).setBSSID(d.getProperty("wifi.bssid"));
        shadowOf(info).setMacAddress(d.getProperty("wifi.mac"));
        shadowOf(info).setRssi(Integer.parseInt(d.getProperty("wifi.rssi")));
        shadowOf(info).setLinkSpeed(Integer.parseInt(d.getProperty("wifi.link.speed")));
        shadowOf(info).setFrequency(Integer.parseInt(d.getProperty("wifi.frequency")));
        // The same dhcp.ip value is used both as the WifiInfo address and, in packed form, as
        // DhcpInfo.ipAddress.
        shadowOf(info).setInetAddress(InetAddress.getByName(d.getProperty("dhcp.ip")));
        info.setHiddenSSID(Boolean.parseBoolean(d.getProperty("wifi.hidden")));
        shadowOf(wm).setConnectionInfo(info);
        final DhcpInfo dhcp = new DhcpInfo();
        dhcp.ipAddress = address(d.getProperty("dhcp.ip"));
        dhcp.netmask = address(d.getProperty("dhcp.netmask"));
        dhcp.gateway = address(d.getProperty("dhcp.gateway"));
        dhcp.serverAddress = address(d.getProperty("dhcp.server"));
        dhcp.dns1 = address(d.getProperty("dhcp.dns1"));
        dhcp.dns2 = address(d.getProperty("dhcp.dns2"));
        // The lease is given in seconds.
        dhcp.leaseDuration = Integer.parseInt(d.getProperty("dhcp.lease.seconds"));
        shadowOf(wm).setDhcpInfo(dhcp);
        final WifiConfiguration config = new WifiConfiguration();
        config.SSID = d.getProperty("wifi.ssid");
        config.status = WifiConfiguration.Status.CURRENT;
        // wifi.key.management names a KeyMgmt constant such as WPA_PSK; reflection reads its int
        // value, and an unknown name throws NoSuchFieldException.
        config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.class.getField(d.getProperty("wifi.key.management")).getInt(null));
        // An empty wifi.protocol leaves no protocol bit set; the key must still be present, or
        // isEmpty() throws.
        if (!d.getProperty("wifi.protocol").isEmpty())
            config.allowedProtocols.set(WifiConfiguration.Protocol.class.getField(d.getProperty("wifi.protocol")).getInt(null));
        wm.addNetwork(config);

        final ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        final String active = d.getProperty("network.active");
        // "none" means no active network, "wifi" gives a connected Wi-Fi network, and any other
        // value gives a connected mobile network.
        shadowOf(cm).setActiveNetworkInfo("none".equals(active) ? null : ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, "wifi".equals(active) ? ConnectivityManager.TYPE_WIFI
                        : ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));

        final Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED);
        battery.putExtra(BatteryManager.EXTRA_LEVEL, Integer.parseInt(d.getProperty("battery.level")));
        battery.putExtra(BatteryManager.EXTRA_SCALE, Integer.parseInt(d.getProperty("battery.scale")));
        battery.putExtra(BatteryManager.EXTRA_TEMPERATURE, Integer.parseInt(d.getProperty("battery.temperature")));
        battery.putExtra(BatteryManager.EXTRA_VOLTAGE, Integer.parseInt(d.getProperty("battery.voltage")));
        battery.putExtra(BatteryManager.EXTRA_PLUGGED, Integer.parseInt(d.getProperty("battery.plugged")));
        battery.putExtra(BatteryManager.EXTRA_TECHNOLOGY, d.getProperty("battery.technology"));
        // The battery state goes out as a sticky broadcast, so a receiver registered later still
        // gets the last intent.
        app.sendStickyBroadcast(battery);
    }

    /**
     * The radios report again, as they do now and then: the modem its signal strength to the phone
     * listeners, the Wi-Fi its next RSSI reading.
     */
    public static void reportSignal(Properties d) {
        final Application app = RuntimeEnvironment.getApplication();
        // Pushes a fresh GSM reading from signal.gsm.asu and signal.gsm.ber, replacing the one set
        // earlier.
        shadowOf(app.getSystemService(TelephonyManager.class)).setSignalStrength(
                gsmSignal(Integer.parseInt(d.getProperty("signal.gsm.asu")), Integer.parseInt(d.getProperty("signal.gsm.ber"))));
        final WifiInfo info = app.getSystemService(WifiManager.class).getConnectionInfo();
        // The next RSSI is written into the current connection info, and that object is set again
        // as the connection info.
        shadowOf(info).setRssi(Integer.parseInt(d.getProperty("wifi.rssi.next")));
        shadowOf(app.getSystemService(WifiManager.class)).setConnectionInfo(info);
    }

    /** Turns the main looper for the given real time, so the app's threads and the UI interleave. */
    public static void run(long millis) throws InterruptedException {
        // Idles the main looper, then sleeps 50 ms, until the real-time deadline passes; 3000 ms
        // allows at most about 60 rounds.
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(50))
            shadowOf(Looper.getMainLooper()).idle();
    }

    private static void print(View view, StringBuilder out) {
        // Only visible TextViews that have an id are printed, as "  name: text", with line breaks
        // turned into " | " so that each view stays on one line.
        if (view instanceof TextView && view.getId() != View.NO_ID && view.getVisibility() == View.VISIBLE)
            out.append("  ").append(view.getResources().getResourceEntryName(view.getId())).append(": ")
                    .append(((TextView) view).getText().toString().replace("\n", " | ")).append('\n');
        // Recurses depth-first through every child, so nested labels print in layout order.
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                print(((ViewGroup) view).getChildAt(i), out);
    }

    @Test
    public void start() throws Exception {
        final Properties device = load(System.getProperty("device.file"));
        // Device state must be in place before the activity is built, so the app's first reads
        // already see it.
        applyDevice(device);
        // The stub starts before the app does, so every external-IP request the app makes goes
        // through its proxy setting.
        final ExternalIpStub ipStub = ExternalIpStub.start();
        final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        final MainActivity activity = controller.get();
        // Android would create the service that the activity asked for; Robolectric only records it.
        final Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // The recorded intent is handed to buildService, so the service gets the same extras the
        // activity sent.
        final ServiceController<MainService> service = Robolectric.buildService(MainService.class, started).create();
        // A connectivity broadcast is sent after the service exists, so any connectivity receiver
        // it registered reacts to the applied network state.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Three seconds let the first readings and IP lookups finish before the radios report
        // again; the extra second after reportSignal shows the update.
        run(3000);
        reportSignal(device);
        run(1000);

        final ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
        for (int page = 0; page < 3; page++) {
            // Switching without smooth scrolling makes the page current at once; the 300 ms run
            // then lets it lay out.
            pager.setCurrentItem(page, false);
            run(300);
            final StringBuilder out = new StringBuilder("== " + activity.getTitle() + "\n");
            // Prints the labelled texts under the view of the fragment that the adapter returns
            // for this page.
            print(((FragmentPagerAdapter) pager.getAdapter()).getItem(page).getView(), out);
            System.out.print(out);
            final View root = activity.getWindow().getDecorView();
            // The whole decor view is drawn, so the PNG shows the window as laid out, at its
            // current width and height.
            final Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream png = new FileOutputStream("target/page-" + page + ".png")) {
                // PNG is lossless, so the quality argument 100 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
            }
        }
        System.out.println("Screens saved as target/page-0.png .. page-2.png");
        // The activity is torn down before the service and the IP stub, and stop() clears the
        // proxy properties it set.
        controller.pause().stop().destroy();
        service.destroy();
        ipStub.stop();
    }
}
