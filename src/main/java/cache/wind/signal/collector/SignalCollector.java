/*
 * Collects mobile radio, Wi-Fi and device details from Android system services into three
 * long-lived model objects and posts them on a private EventBus. Callers get the single instance
 * through getInstance. They feed it telephony callbacks and connectivity broadcasts, and call
 * readWlanSignal or readSystemInfo to poll. Each public entry point holds LOCK, rewrites fields of
 * the same MobileSignal, WlanSignal or SystemInfo object, then posts that object. The last
 * ServiceState seen decides whether mobile handlers fill in values or reset the model to a colored
 * no-signal message. A connectivity change while online clears the cached external address and
 * starts three lookup threads; the first valid answer is kept for later IP refreshes.
 */
package cache.wind.signal.collector;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.TrafficStats;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.telephony.CellIdentityCdma;
import android.telephony.CellIdentityGsm;
import android.telephony.CellIdentityLte;
import android.telephony.CellIdentityWcdma;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoWcdma;
import android.telephony.CellLocation;
import android.telephony.ServiceState;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import cache.wind.signal.R;
import cache.wind.signal.models.BaseObject;
import cache.wind.signal.models.MobileSignal;
import cache.wind.signal.models.SystemInfo;
import cache.wind.signal.models.WlanSignal;
import cache.wind.signal.oui.NetUtils;
import cache.wind.signal.oui.OuiLookup;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.UnknownHostException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import de.greenrobot.event.EventBus;

/**
 * Every mutable field below, including the three model objects, is read and written inside
 * synchronized (LOCK) blocks by the public entry points and the lookup threads.
 */
public class SignalCollector {

    /**
     * Shared monitor for all public entry points and the three lookup threads; externalIp,
     * serviceState and the model objects are only changed while it is held.
     */
    private static final String LOCK = "LOCK";
    private static SignalCollector instance;
    /**
     * Six ascending RSRP bounds in dBm for getSignalLevel: index 0 is the lowest accepted value,
     * indices 1 to 4 are the minimums for levels 1 to 4, and index 5 is the highest accepted
     * value.
     */
    private static final int[] defaultLteRsrpThresholds = new int[]{-140, -115, -105, -95, -85, -44};
    /**
     * Alternative bounds, picked unless the platform integer resource
     * config_LTE_RSRP_threshold_type exists and equals 0; each inner bound is 13 dB lower than in
     * the first table, while the outer limits are the same.
     */
    private static final int[] alternateLteRsrpThresholds = new int[]{-140, -128, -118, -108, -98, -44};
    private final Application application;
    /**
     * Private bus rather than the default one, so only subscribers registered through getStore
     * receive the posted models.
     */
    private final EventBus store;
    /**
     * System services are resolved once in the constructor and reused by every update, so they are
     * never null-checked later.
     */
    private final ConnectivityManager connectivityManager;
    private final TelephonyManager telephonyManager;
    private final WifiManager wifiManager;
    /**
     * Each model is created once and only ever mutated; every post hands subscribers the same
     * reference, whose contents later updates keep changing.
     */
    private final MobileSignal mobileSignal = new MobileSignal();
    private final WlanSignal wlanSignal = new WlanSignal();
    private final SystemInfo systemInfo = new SystemInfo();

    /**
     * Last state given to onServiceStateChanged; it stays null until that first callback, and the
     * mobile handlers treat null as in service.
     */
    private ServiceState serviceState;
    /**
     * Public address found by a lookup thread; fetchExternalIp clears it, and within one fetch
     * only the first valid answer is stored.
     */
    private String externalIp;

    /**
     * The bus is built so that it neither logs nor posts a no-subscriber event when a model is
     * posted with nobody listening.
     */
    private SignalCollector(Application application) {
        super();
        this.application = application;
        this.store = EventBus.builder().logNoSubscriberMessages(false).sendNoSubscriberEvent(false).build();
        this.connectivityManager = (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
        this.telephonyManager = (TelephonyManager) application.getSystemService(Context.TELEPHONY_SERVICE);
        this.wifiManager = (WifiManager) application.getSystemService(Context.WIFI_SERVICE);
    }

    /**
     * Creates the instance lazily under the class monitor; the Application from the first call is
     * kept, and arguments to later calls are ignored.
     */
    public static SignalCollector getInstance(Application application) {
        synchronized (SignalCollector.class) {
            if (instance == null) {
                instance = new SignalCollector(application);
            }
            return instance;
        }
    }

    /**
     * Splits a second count into hours, minutes and seconds, each printed with exactly two integer
     * digits in the default locale: 3725 gives secs 5, mins 2, hours 1, so "01:02:05". Hours above
     * 99 keep only their last two digits, because the maximum is also two.
     */
    private String formatDuration(int seconds) {
        int secs = seconds % 60;
        long mins = ((seconds - secs) / 60) % 60;
        long hour = ((seconds - secs - mins * 60) / 60) / 60;
        NumberFormat format = DecimalFormat.getInstance(Locale.getDefault());
        format.setMaximumIntegerDigits(2);
        format.setMinimumIntegerDigits(2);
        StringBuilder sb = new StringBuilder();
        sb.append(format.format(hour)).append(":");
        sb.append(format.format(mins)).append(":");
        sb.append(format.format(secs));
        return sb.toString();
    }

    /**
     * Maps a data-activity code to a localized label, but only while mobile data is connected; any
     * other data state yields "-". Codes not listed fall back to the "none" label.
     */
    private String getDataActivityName(int dataActivity, int dataState) {
        String dataActivityName;
        if (dataState != TelephonyManager.DATA_CONNECTED) {
            return "-";
        }
        switch (dataActivity) {
            case TelephonyManager.DATA_ACTIVITY_NONE:
                dataActivityName = application.getString(R.string.data_activity_none);
                break;
            case TelephonyManager.DATA_ACTIVITY_IN:
                dataActivityName = application.getString(R.string.data_activity_in);
                break;
            case TelephonyManager.DATA_ACTIVITY_OUT:
                dataActivityName = application.getString(R.string.data_activity_out);
                break;
            case TelephonyManager.DATA_ACTIVITY_INOUT:
                dataActivityName = application.getString(R.string.data_activity_inout);
                break;
            case TelephonyManager.DATA_ACTIVITY_DORMANT:
                dataActivityName = application.getString(R.string.data_activity_dormant);
                break;
            default:
                dataActivityName = application.getString(R.string.data_activity_none);
                break;
        }
        return dataActivityName;
    }

    /**
     * Classifies a saved network by testing its bit sets in a fixed order, so the first match
     * wins. An RSN protocol bit reports WPA2 even when EAP key management is also set. A
     * configuration matching nothing is reported as Open.
     */
    private String getSecurityType(WifiConfiguration wifiConfiguration) {
        String securityType;

        // With no key management, WEP is reported only when a WEP group cipher is allowed and CCMP
        // is not; otherwise the network is Open.
        if (wifiConfiguration.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.NONE)) {
            if (!wifiConfiguration.allowedGroupCiphers.get(WifiConfiguration.GroupCipher.CCMP) &&
                    (wifiConfiguration.allowedGroupCiphers.get(WifiConfiguration.GroupCipher.WEP40) ||
                            wifiConfiguration.allowedGroupCiphers.get(WifiConfiguration.GroupCipher.WEP104))) {
                securityType = "WEP";
            } else {
                securityType = "Open";
            }
        } else if (wifiConfiguration.allowedProtocols.get(WifiConfiguration.Protocol.RSN)) {
            securityType = "WPA2";
        } else if (wifiConfiguration.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_EAP)) {
            securityType = "WPA-EAP";
        } else if (wifiConfiguration.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.IEEE8021X)) {
            securityType = "IEEE8021X";
        } else if (wifiConfiguration.allowedProtocols.get(WifiConfiguration.Protocol.WPA)) {
            securityType = "WPA";
        } else {
            log("Unknown security type from WifiConfiguration, falling back on open.");
            securityType = "Open";
        }
        return securityType;
    }

    /**
     * Walks every network interface and returns the first non-loopback address of the requested
     * family. The result is a localized no-address string when nothing matches, and an error
     * string if enumeration throws, for example when getNetworkInterfaces returns null.
     */
    private String getLocalIpAddress(boolean isIpv4) {

        String local = null;
        try {
            for (NetworkInterface iFace : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(iFace.getInetAddresses())) {
                    if (address.isLoopbackAddress()) {
                        continue;
                    }
                    String ip = address.getHostAddress();
                    // Families are told apart by the text form alone: IPv6 host addresses contain
                    // a colon and IPv4 ones never do.
                    boolean isIPv4 = ip.indexOf(':') < 0;
                    if (isIpv4) {
                        if (isIPv4) {
                            local = ip;
                            break;
                        }
                    } else {
                        if (!isIPv4) {
                            // IPv6 text may carry a zone suffix after '%', which is cut off before
                            // the address is upper-cased.
                            int delim = ip.indexOf('%');
                            if (delim < 0) {
                                local = ip.toUpperCase();
                            } else {
                                local = ip.substring(0, delim).toUpperCase();
                            }
                            break;
                        }
                    }
                }
                // The inner break only leaves the address loop; this check stops scanning further
                // interfaces, so the first interface in enumeration order wins.
                if (local != null) {
                    break;
                }
            }
            if (local == null) {
                return application.getString(R.string.no_ip_available);
            } else {
                return local;
            }
        } catch (Exception e) {
            return application.getString(R.string.error_obtaining_ip);
        }
    }

    /**
     * With no lookup result yet, the previous Wi-Fi external value is left untouched. While online
     * and with a result, it becomes that address if the active network is Wi-Fi and null
     * otherwise. While offline it is always cleared.
     */
    private void updateWlanExternalIp(ConnectivityManager cm) {
        if (NetUtils.isOnline(application)) {
            if (!TextUtils.isEmpty(externalIp)) {
                wlanSignal.wlanSignalExternalIp = cm.getActiveNetworkInfo() == null
                        || cm.getActiveNetworkInfo().getType() != ConnectivityManager.TYPE_WIFI ? null : externalIp;
            }
        } else {
            wlanSignal.wlanSignalExternalIp = null;
        }
    }

    /**
     * Refreshes the mobile IP fields only when online and an external address is known; otherwise,
     * while online, both keep their earlier values. Offline, both become localized not-connected
     * messages.
     */
    private void updateMobileIp(ConnectivityManager cm, WifiManager wm) {
        if (NetUtils.isOnline(application)) {
            if (!TextUtils.isEmpty(externalIp)) {
                mobileSignal.mobileSignalIp = getIpAddress(cm, wm);
                // The Wi-Fi suffix string is appended whenever the active network is missing or
                // not mobile, which marks the external address as reached over Wi-Fi.
                mobileSignal.mobileSignalExternalIp = externalIp
                        + (cm.getActiveNetworkInfo() == null
                        || cm.getActiveNetworkInfo().getType() != ConnectivityManager.TYPE_MOBILE ? application
                        .getString(R.string.wifi_ip) : "");
            }
        } else {
            mobileSignal.mobileSignalIp = application.getString(R.string.not_connected_to_the_internet);
            mobileSignal.mobileSignalExternalIp = application.getString(R.string.can_not_get_external_ip);

        }
    }

    /**
     * Builds MCC and MNC labels, each with a localized suffix, and only while a cell location is
     * available. Fields not reached by a branch keep their earlier values.
     */
    private void updateMobileOperator(TelephonyManager tm) {
        CellLocation location = tm.getCellLocation();
        if (location != null) {
            String simOperator = tm.getSimOperator();

            // The SIM operator code wins when it has more than three characters, so the MNC part
            // is never empty. The first three characters are the MCC and the rest the MNC: "00101"
            // gives "001" and "01".
            if (!TextUtils.isEmpty(simOperator) && simOperator.length() > 3) {
                mobileSignal.mobileSignalMcc = simOperator.substring(0, 3)
                        + application.getString(R.string.mobile_country_code);
                mobileSignal.mobileSignalMnc = simOperator.substring(3)
                        + application.getString(R.string.mobile_network_code);
            } else {
                String networkOperator = tm.getNetworkOperator();

                // Without a usable SIM code, CDMA locations take only the MCC from the network
                // operator code, needing just three characters for that.
                if (location instanceof CdmaCellLocation) {
                    if (!TextUtils.isEmpty(networkOperator) && networkOperator.length() >= 3) {
                        mobileSignal.mobileSignalMcc = networkOperator.substring(0, 3)
                                + application.getString(R.string.mobile_country_code);
                    }

                    // For CDMA the system ID serves as the MNC unless it is -1; only then is the
                    // rest of the network operator code used.
                    int sid = ((CdmaCellLocation) location).getSystemId();
                    if (sid != -1) {
                        mobileSignal.mobileSignalMnc = sid + application.getString(R.string.mobile_network_code);
                    } else {
                        if (!TextUtils.isEmpty(networkOperator) && networkOperator.length() > 3) {
                            mobileSignal.mobileSignalMnc = networkOperator.substring(3)
                                    + application.getString(R.string.mobile_network_code);
                        }
                    }
                } else {
                    if (!TextUtils.isEmpty(networkOperator) && networkOperator.length() > 3) {
                        mobileSignal.mobileSignalMcc = networkOperator.substring(0, 3)
                                + application.getString(R.string.mobile_country_code);
                        mobileSignal.mobileSignalMnc = networkOperator.substring(3)
                                + application.getString(R.string.mobile_network_code);
                    }
                }
            }
        }
    }

    /**
     * Uses the SIM operator name, or the caller's fallback when it is null or empty;
     * onSignalStrengthsChanged passes the MNC label it has just computed.
     */
    private void updateSimOperator(TelephonyManager tm, String fallback) {
        String simOperatorName = tm.getSimOperatorName();
        if (TextUtils.isEmpty(simOperatorName)) {
            simOperatorName = fallback;
        }
        mobileSignal.mobileSignalSimOperator = simOperatorName;
    }

    /**
     * Posts the live model object itself, not a snapshot, so a subscriber that keeps it sees later
     * changes.
     */
    private void storeObject(BaseObject o) {
        store.post(o);
    }

    /**
     * On Wi-Fi, returns the address from the current connection info followed by the Wi-Fi suffix
     * string. On mobile, returns the first non-loopback IPv4 from the interfaces. With no active
     * network, or any other network type, returns the localized not-connected text.
     */
    private String getIpAddress(ConnectivityManager cm, WifiManager wm) {
        String ipDetail = application.getString(R.string.not_connected_to_the_internet);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null) {
            if (netInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                WifiInfo wifiInfo = wm.getConnectionInfo();
                // The connection info packs the IPv4 address into an int whose lowest byte is the
                // first octet, which toInetAddress unpacks.
                int ipAddress = wifiInfo.getIpAddress();
                return toInetAddress(ipAddress).getHostAddress() + application.getString(R.string.wifi_ip);
            } else if (netInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                return getLocalIpAddress(true);
            }
        } else {
            ipDetail = application.getString(R.string.not_connected_to_the_internet);
        }
        return ipDetail;
    }

    /**
     * Unpacks the int from its lowest byte upward: 0x04030201 gives the octets 1, 2, 3, 4 in that
     * order. getByAddress only throws for an array of illegal length, which a fixed four-byte
     * array cannot have, so the catch ends in an AssertionError.
     */
    private InetAddress toInetAddress(int addr) {
        byte[] bytes = new byte[4];
        bytes[0] = (byte) (addr & 0xff);
        bytes[1] = (byte) ((addr >> 8) & 0xff);
        bytes[2] = (byte) ((addr >> 16) & 0xff);
        bytes[3] = (byte) ((addr >> 24) & 0xff);
        try {
            return InetAddress.getByAddress(bytes);
        } catch (UnknownHostException exception) {
            throw new AssertionError();
        }
    }

    /**
     * Writes a multi-line cell description into mobileSignalCell in two passes. The legacy
     * CellLocation comes first. On API 17 and later, the text of the first registered CellInfo
     * entry then replaces it. Each line is a number followed by a localized label. If neither
     * source produces text, the previous description stays.
     */
    @SuppressWarnings("ResourceType")
    private void updateCellInfo(TelephonyManager tm) {
        CellLocation cellLocation = tm.getCellLocation();
        // The same platform separator is used for appending and for trimming, so the end check
        // matches exactly what was appended.
        String lineSeparator = System.getProperty("line.separator");
        // first
        if (cellLocation != null) {
            // Only GSM and CDMA locations are described; any other CellLocation subtype leaves the
            // text unchanged in this pass.
            if (cellLocation instanceof GsmCellLocation) {
                GsmCellLocation gsmCellLocation = (GsmCellLocation) cellLocation;
                log("getCellInfo -- gsmCellLocation:" + gsmCellLocation);
                StringBuilder sb = new StringBuilder();
                int cellId = gsmCellLocation.getCid();
                int cellLac = gsmCellLocation.getLac();
                int cellPsc = gsmCellLocation.getPsc();
                // Negative IDs mean unknown and are skipped. IDs above 32767 are shown twice,
                // masked to their low 16 bits and in full: 70000 gives 4464 and 70000.
                if (cellId >= 0) {
                    if (cellId > 32767) {
                        sb.append(cellId & 0xffff).append(application.getString(R.string.cell_id_short))
                                .append(lineSeparator);
                        sb.append(cellId).append(application.getString(R.string.cell_id_long))
                                .append(lineSeparator);
                    } else {
                        sb.append(cellId).append(application.getString(R.string.cell_id)).append(lineSeparator);
                    }
                }
                if (cellLac >= 0) {
                    sb.append(cellLac).append(application.getString(R.string.local_area_code))
                            .append(lineSeparator);
                }
                if (cellPsc >= 0) {
                    sb.append(cellPsc).append(application.getString(R.string.primary_scrambling_code))
                            .append(lineSeparator);
                }
                // Removing the final separator avoids an empty last line; an empty builder stays
                // empty and is still stored.
                if (sb.toString().endsWith(lineSeparator)) {
                    sb.delete(sb.length() - lineSeparator.length(), sb.length());
                }
                mobileSignal.mobileSignalCell = sb.toString();
            } else if (cellLocation instanceof CdmaCellLocation) {
                CdmaCellLocation cdmaCellLocation = (CdmaCellLocation) cellLocation;
                log("getCellInfo -- cdmaCellLocation:" + cdmaCellLocation);
                StringBuilder sb = new StringBuilder();
                int sid = cdmaCellLocation.getSystemId();
                int nid = cdmaCellLocation.getNetworkId();
                int bid = cdmaCellLocation.getBaseStationId();
                int lat = cdmaCellLocation.getBaseStationLatitude();
                int lon = cdmaCellLocation.getBaseStationLongitude();
                if (sid >= 0) {
                    sb.append(sid).append(application.getString(R.string.system_id)).append(lineSeparator);
                }
                if (nid >= 0) {
                    sb.append(nid).append(application.getString(R.string.network_id))
                            .append(lineSeparator);
                }
                if (bid >= 0) {
                    sb.append(bid).append(application.getString(R.string.base_station_id))
                            .append(lineSeparator);
                }
                // Integer.MAX_VALUE marks an unknown coordinate here, so only a known latitude or
                // longitude is listed.
                if (lat != Integer.MAX_VALUE) {
                    sb.append(lat).append(application.getString(R.string.base_station_latitude))
                            .append(lineSeparator);
                }
                if (lon != Integer.MAX_VALUE) {
                    sb.append(lon).append(application.getString(R.string.base_station_longitude))
                            .append(lineSeparator);
                }
                if (sb.toString().endsWith(lineSeparator)) {
                    sb.delete(sb.length() - lineSeparator.length(), sb.length());
                }
                mobileSignal.mobileSignalCell = sb.toString();
            }
        }

        // second
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // getAllCellInfo may return null or an empty list; then the text from the first pass
            // is kept.
            List<CellInfo> cellInfos = tm.getAllCellInfo();
            if (cellInfos != null && !cellInfos.isEmpty()) {
                for (CellInfo cellInfo : cellInfos) {
                    log("getCellInfo -- cellInfo:" + cellInfo);
                    if (cellInfo instanceof CellInfoGsm) {
                        CellInfoGsm cellInfoGsm = (CellInfoGsm) cellInfo;
                        CellIdentityGsm cellIdentityGsm = cellInfoGsm.getCellIdentity();
                        // Only a registered entry with an identity is described, and the break
                        // after storing its text makes the first such entry in list order win;
                        // neighbor entries are passed over.
                        if (cellInfoGsm.isRegistered() && cellIdentityGsm != null) {
                            StringBuilder sb = new StringBuilder();
                            int cellId = cellIdentityGsm.getCid();
                            int cellLac = cellIdentityGsm.getLac();
                            int cellPsc = cellIdentityGsm.getPsc();
                            // Unlike the legacy pass, CellInfo identities also report
                            // Integer.MAX_VALUE for unavailable values, so that is excluded
                            // alongside negatives.
                            if (cellId >= 0 && cellId != Integer.MAX_VALUE) {
                                if (cellId > 32767) {
                                    sb.append(cellId & 0xffff).append(application.getString(R.string.cell_id_short))
                                            .append(lineSeparator);
                                    sb.append(cellId).append(application.getString(R.string.cell_id_long))
                                            .append(lineSeparator);
                                } else {
                                    sb.append(cellId).append(application.getString(R.string.cell_id)).append(lineSeparator);
                                }
                            }
                            if (cellLac >= 0 && cellLac != Integer.MAX_VALUE) {
                                sb.append(cellLac).append(application.getString(R.string.local_area_code))
                                        .append(lineSeparator);
                            }
                            if (cellPsc >= 0 && cellPsc != Integer.MAX_VALUE) {
                                sb.append(cellPsc)
                                        .append(application.getString(R.string.primary_scrambling_code))
                                        .append(lineSeparator);
                            }
                            if (sb.toString().endsWith(lineSeparator)) {
                                sb.delete(sb.length() - lineSeparator.length(), sb.length());
                            }
                            mobileSignal.mobileSignalCell = sb.toString();
                            break;
                        }
                    } else if (cellInfo instanceof CellInfoCdma) {
                        CellInfoCdma cellInfoCdma = (CellInfoCdma) cellInfo;
                        CellIdentityCdma cellIdentityCdma = cellInfoCdma.getCellIdentity();
                        if (cellInfoCdma.isRegistered() && cellIdentityCdma != null) {
                            StringBuilder sb = new StringBuilder();
                            int sid = cellIdentityCdma.getSystemId();
                            int nid = cellIdentityCdma.getNetworkId();
                            int bid = cellIdentityCdma.getBasestationId();
                            int lat = cellIdentityCdma.getLatitude();
                            int lon = cellIdentityCdma.getLongitude();
                            if (sid >= 0) {
                                sb.append(sid).append(application.getString(R.string.system_id))
                                        .append(lineSeparator);
                            }
                            if (nid >= 0) {
                                sb.append(nid).append(application.getString(R.string.network_id))
                                        .append(lineSeparator);
                            }
                            if (bid >= 0) {
                                sb.append(bid).append(application.getString(R.string.base_station_id))
                                        .append(lineSeparator);
                            }
                            if (lat != Integer.MAX_VALUE) {
                                sb.append(lat).append(application.getString(R.string.base_station_latitude))
                                        .append(lineSeparator);
                            }
                            if (lon != Integer.MAX_VALUE) {
                                sb.append(lon).append(application.getString(R.string.base_station_longitude))
                                        .append(lineSeparator);
                            }
                            if (sb.toString().endsWith(lineSeparator)) {
                                sb.delete(sb.length() - lineSeparator.length(), sb.length());
                            }
                            mobileSignal.mobileSignalCell = sb.toString();
                            break;
                        }
                    } else if (cellInfo instanceof CellInfoLte) {
                        CellInfoLte cellInfoLte = (CellInfoLte) cellInfo;
                        CellIdentityLte cellIdentityLte = cellInfoLte.getCellIdentity();
                        if (cellInfoLte.isRegistered() && cellIdentityLte != null) {
                            StringBuilder sb = new StringBuilder();
                            int ci = cellIdentityLte.getCi();
                            int pci = cellIdentityLte.getPci();
                            int tac = cellIdentityLte.getTac();
                            // The LTE cell identity is kept even when negative; only
                            // Integer.MAX_VALUE drops it, while the physical cell ID must also be
                            // non-negative.
                            if (ci != Integer.MAX_VALUE) {
                                sb.append(ci).append(application.getString(R.string.cell_identity))
                                        .append(lineSeparator);
                            }
                            if (pci >= 0 && pci != Integer.MAX_VALUE) {
                                sb.append(pci).append(application.getString(R.string.physical_cell_id))
                                        .append(lineSeparator);
                            }
                            if (tac != Integer.MAX_VALUE) {
                                sb.append(tac).append(application.getString(R.string.tracking_area_code))
                                        .append(lineSeparator);
                            }
                            if (sb.toString().endsWith(lineSeparator)) {
                                sb.delete(sb.length() - lineSeparator.length(), sb.length());
                            }
                            mobileSignal.mobileSignalCell = sb.toString();
                            break;
                        }
                    } else if (cellInfo instanceof CellInfoWcdma) {
                        // CellInfoWcdma only exists from API 18, so on API 17 such entries are
                        // skipped and the loop moves on.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                            CellInfoWcdma cellInfoWcdma = (CellInfoWcdma) cellInfo;
                            CellIdentityWcdma cellIdentityWcdma = cellInfoWcdma.getCellIdentity();
                            if (cellInfoWcdma.isRegistered() && cellIdentityWcdma != null) {
                                StringBuilder sb = new StringBuilder();
                                int cellId = cellIdentityWcdma.getCid();
                                int cellLac = cellIdentityWcdma.getLac();
                                int cellPsc = cellIdentityWcdma.getPsc();
                                if (cellId >= 0 && cellId != Integer.MAX_VALUE) {
                                    if (cellId > 32767) {
                                        sb.append(cellId & 0xffff).append(application.getString(R.string.cell_id_short))
                                                .append(lineSeparator);
                                        sb.append(cellId).append(application.getString(R.string.cell_id_long))
                                                .append(lineSeparator);
                                    } else {
                                        sb.append(cellId).append(application.getString(R.string.cell_id)).append(lineSeparator);
                                    }
                                }
                                if (cellLac >= 0 && cellLac != Integer.MAX_VALUE) {
                                    sb.append(cellLac).append(application.getString(R.string.local_area_code))
                                            .append(lineSeparator);
                                }
                                if (cellPsc >= 0 && cellPsc != Integer.MAX_VALUE) {
                                    sb.append(cellPsc)
                                            .append(application.getString(R.string.primary_scrambling_code))
                                            .append(lineSeparator);
                                }
                                if (sb.toString().endsWith(lineSeparator)) {
                                    sb.delete(sb.length() - lineSeparator.length(), sb.length());
                                }
                                mobileSignal.mobileSignalCell = sb.toString();
                                break;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Validity is tested by building a JSONObject, so a top-level array or malformed text counts
     * as invalid; the parse error goes to the disabled log.
     */
    private boolean isValidJson(String json) {
        boolean valid;
        try {
            new JSONObject(json);
            valid = true;
        } catch (JSONException e) {
            valid = false;
            log(e.getLocalizedMessage());
        }
        return valid;
    }

    private boolean isValidIp(String ip) {
        Pattern ipv4Pattern = Pattern.compile("(([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\.){3}([01]?\\d\\d?|2[0-4]\\d|25[0-5])");
        Pattern ipv6Pattern = Pattern.compile("([0-9a-f]{1,4}:){7}([0-9a-f]){1,4}");
        return !TextUtils.isEmpty(ip) && !"127.0.0.1".equals(ip) && (ipv4Pattern.matcher(ip).matches() || ipv6Pattern.matcher(ip).matches());
    }

    /**
     * Get phone type name.
     * <p/>
     * see{@link TelephonyManager#getPhoneType()}
     *
     * @return the localized phone type name
     */
    private String getPhoneTypeName(int phoneType) {
        String phoneTypeName;
        switch (phoneType) {
            case TelephonyManager.PHONE_TYPE_NONE:
                phoneTypeName = application.getString(R.string.phone_type_none);
                break;
            case TelephonyManager.PHONE_TYPE_GSM:
                phoneTypeName = application.getString(R.string.phone_type_gsm);
                break;
            case TelephonyManager.PHONE_TYPE_CDMA:
                phoneTypeName = application.getString(R.string.phone_type_cdma);
                break;
            case TelephonyManager.PHONE_TYPE_SIP:
                phoneTypeName = application.getString(R.string.phone_type_sip);
                break;
            default:
                phoneTypeName = application.getString(R.string.phone_type_none);
                break;
        }
        return phoneTypeName;
    }

    /**
     * GSM-family readings prefer LTE RSRP and fall back to the GSM dBm when RSRP is
     * Integer.MAX_VALUE. CDMA readings start from the CDMA dBm. They switch to the EVDO dBm when
     * the CDMA value is -120, or when the EVDO value is not higher; an EVDO value of -120 is
     * ignored. CDMA -90 with EVDO -95 gives -95.
     */
    private int getDbm(SignalStrength signalStrength) {
        int dbm;
        if (signalStrength.isGsm()) {
            dbm = getLteRsrp(signalStrength);
            if (dbm == Integer.MAX_VALUE) {
                dbm = getGsmDbm(signalStrength);
            }
        } else {
            dbm = signalStrength.getCdmaDbm();
            int evdoDbm = signalStrength.getEvdoDbm();
            if (evdoDbm != -120) {
                if (dbm == -120) {
                    dbm = evdoDbm;
                } else {
                    if (dbm >= evdoDbm) {
                        dbm = evdoDbm;
                    }
                }
            }
        }
        return dbm;
    }

    /**
     * GSM-family readings use the raw GSM strength when getSignalLevel yields 0, and LTE ASU
     * otherwise. CDMA readings combine the CDMA and EVDO level values by the same rule getDbm
     * uses, with 0 in the place of -120. The smaller value wins.
     */
    private int getAsu(SignalStrength signalStrength) {
        int asu;
        if (signalStrength.isGsm()) {
            int level = getSignalLevel(signalStrength);
            if (level == 0) {
                asu = signalStrength.getGsmSignalStrength();
            } else {
                asu = getLteAsu(signalStrength);
            }
        } else {
            asu = getCdmaLevel(signalStrength);
            int evdoLevel = getEvdoLevel(signalStrength);
            if (evdoLevel != 0) {
                if (asu == 0) {
                    asu = evdoLevel;
                } else {
                    if (asu >= evdoLevel) {
                        asu = evdoLevel;
                    }
                }
            }
        }
        return asu;
    }

    /**
     * Rates LTE as level 0 to 4 from RSRP and RSSNR, taking the weaker of the two when both are in
     * range, or whichever is in range. With RSRP -100, the alternate table gives 3 and the default
     * table 2. RSSNR 50 gives 3, so the result is 3 or 2. If neither is in range, the LTE signal
     * strength decides.
     */
    private int getSignalLevel(SignalStrength signalStrength) {
        // getIdentifier returns 0 when the platform has no such resource, and that case selects
        // the alternate table.
        int thresholdsKey = Resources.getSystem().getIdentifier("config_LTE_RSRP_threshold_type", "integer", "android");
        boolean useOemDefaults = thresholdsKey != 0 && Resources.getSystem().getInteger(thresholdsKey) == 0;
        int[] thresholds = useOemDefaults ? defaultLteRsrpThresholds : alternateLteRsrpThresholds;
        int rsrp = getLteRsrp(signalStrength);

        int rsrpLevel = -1;
        // RSRP above the top bound, which includes Integer.MAX_VALUE for a missing reading, gives
        // no level. So does RSRP below the bottom bound.
        if (rsrp > thresholds[5]) {
            rsrpLevel = -1;
        } else if (rsrp >= thresholds[4]) {
            rsrpLevel = 4;
        } else if (rsrp >= thresholds[3]) {
            rsrpLevel = 3;
        } else if (rsrp >= thresholds[2]) {
            rsrpLevel = 2;
        } else if (rsrp >= thresholds[1]) {
            rsrpLevel = 1;
        } else if (rsrp >= thresholds[0]) {
            rsrpLevel = 0;
        }

        int rssnrLevel = -1;
        int rssnr = getLteRssnr(signalStrength);
        // RSSNR above 300, such as the Integer.MAX_VALUE returned when the field cannot be read,
        // or below -200 gives no level.
        if (rssnr <= 300) {
            if (rssnr >= 130) {
                rssnrLevel = 4;
            } else if (rssnr >= 45) {
                rssnrLevel = 3;
            } else if (rssnr >= 10) {
                rssnrLevel = 2;
            } else if (rssnr >= -30) {
                rssnrLevel = 1;
            } else if (rssnr >= -200) {
                rssnrLevel = 0;
            }
        }

        int level = -1;
        if (rssnrLevel != -1 && rsrpLevel != -1) {
            level = rsrpLevel < rssnrLevel ? rsrpLevel : rssnrLevel;
        } else if (rssnrLevel != -1) {
            level = rssnrLevel;
        } else if (rsrpLevel != -1) {
            level = rsrpLevel;
        }

        // Fallback buckets on the LTE strength value: 12 to 63 is 4, 8 to 11 is 3, 5 to 7 is 2 and
        // 0 to 4 is 1. Negative values and values above 63, such as the default 99, give 0.
        if (level == -1) {
            int lteAsu = getLteSignalStrength(signalStrength);
            level = 0;
            if (lteAsu <= 63) {
                if (lteAsu >= 12) {
                    level = 4;
                } else if (lteAsu >= 8) {
                    level = 3;
                } else if (lteAsu >= 5) {
                    level = 2;
                } else if (lteAsu >= 0) {
                    level = 1;
                }
            }
        }
        return level;
    }

    /**
     * Buckets CDMA dBm and Ec/Io separately into 16, 8, 4, 2 or 1, with 99 below the lowest bound,
     * and returns the smaller bucket. So 99 survives only when both are out of range. For -80 dBm
     * (8) and Ec/Io -120 (2), the result is 2.
     */
    private int getCdmaLevel(SignalStrength signalStrength) {
        final int cdmaDbm = signalStrength.getCdmaDbm();
        final int cdmaEcio = signalStrength.getCdmaEcio();
        int levelDbm;
        int levelEcio;

        if (cdmaDbm >= -75) levelDbm = 16;
        else if (cdmaDbm >= -82) levelDbm = 8;
        else if (cdmaDbm >= -90) levelDbm = 4;
        else if (cdmaDbm >= -95) levelDbm = 2;
        else if (cdmaDbm >= -100) levelDbm = 1;
        else levelDbm = 99;

        if (cdmaEcio >= -90) levelEcio = 16;
        else if (cdmaEcio >= -100) levelEcio = 8;
        else if (cdmaEcio >= -115) levelEcio = 4;
        else if (cdmaEcio >= -130) levelEcio = 2;
        else if (cdmaEcio >= -150) levelEcio = 1;
        else levelEcio = 99;

        return levelDbm < levelEcio ? levelDbm : levelEcio;
    }

    /**
     * Same scheme for EVDO dBm and SNR: -70 dBm buckets to 8 and SNR 4 to 2, so the result is 2;
     * 99 is returned only when both fall below their lowest bounds.
     */
    private int getEvdoLevel(SignalStrength signalStrength) {
        int evdoDbm = signalStrength.getEvdoDbm();
        int evdoSnr = signalStrength.getEvdoSnr();
        int levelEvdoDbm;
        int levelEvdoSnr;

        if (evdoDbm >= -65) levelEvdoDbm = 16;
        else if (evdoDbm >= -75) levelEvdoDbm = 8;
        else if (evdoDbm >= -85) levelEvdoDbm = 4;
        else if (evdoDbm >= -95) levelEvdoDbm = 2;
        else if (evdoDbm >= -105) levelEvdoDbm = 1;
        else levelEvdoDbm = 99;

        if (evdoSnr >= 7) levelEvdoSnr = 16;
        else if (evdoSnr >= 6) levelEvdoSnr = 8;
        else if (evdoSnr >= 5) levelEvdoSnr = 4;
        else if (evdoSnr >= 3) levelEvdoSnr = 2;
        else if (evdoSnr >= 1) levelEvdoSnr = 1;
        else levelEvdoSnr = 99;

        return levelEvdoDbm < levelEvdoSnr ? levelEvdoDbm : levelEvdoSnr;
    }

    /**
     * Refreshes the data state, data activity and network type labels; the activity label is
     * filled only when the data state read for it is connected.
     */
    private void updateDataState(TelephonyManager tm) {
        mobileSignal.mobileSignalDataState = getDataStateName(tm.getDataState());
        mobileSignal.mobileSignalDataActivity = getDataActivityName(tm.getDataActivity(), tm.getDataState());
        mobileSignal.mobileSignalNetType = getNetworkTypeName(tm.getNetworkType());

    }

    // Logging is disabled.
    private void log(String s) {
    }

    /**
     * Reads the mLteRsrp field of SignalStrength by reflection. If the field is absent or
     * inaccessible, the stack trace is printed and the value stays Integer.MAX_VALUE. A missing or
     * positive value is then replaced by the parsed value, when parseLteRsrp finds one; otherwise
     * the original value is returned.
     */
    private int getLteRsrp(SignalStrength signalStrength) {
        int lteRsrp = Integer.MAX_VALUE;
        try {
            Field field = signalStrength.getClass().getDeclaredField("mLteRsrp");
            field.setAccessible(true);
            lteRsrp = field.getInt(signalStrength);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (lteRsrp == Integer.MAX_VALUE || lteRsrp > 0) {
            int parsed = parseLteRsrp(signalStrength);
            if (parsed != Integer.MAX_VALUE) {
                lteRsrp = parsed;
            }
        }
        return lteRsrp;
    }

    // Parses a plausible RSRP value out of the SignalStrength text; Integer.MAX_VALUE if none is found.
    private int parseLteRsrp(SignalStrength signalStrength) {
        // Splits toString() on single spaces and only looks from the ninth token on. It returns
        // the first integer token strictly between -160 and 0 that is not -1 or -120, or
        // Integer.MAX_VALUE if none qualifies.
        String[] parts = signalStrength.toString().split(" ");
        int lteRsrp = Integer.MAX_VALUE;
        for (int i = 8; i < parts.length; i++) {
            String str = parts[i];
            if (!TextUtils.isEmpty(str) && str.matches("^-?\\d+$")) {
                int temp = Integer.parseInt(str);
                if (temp != 0 &&
                        temp != 99 &&
                        temp != Integer.MAX_VALUE &&
                        temp != -1 &&
                        temp != -120 &&
                        temp != -160 &&
                        temp < 0 &&
                        temp > -160) {
                    lteRsrp = temp;
                    break;
                }
            }
        }
        return lteRsrp;
    }

    /**
     * Reflective read of the mLteRssnr field; failure yields Integer.MAX_VALUE, which
     * getSignalLevel treats as out of range.
     */
    private int getLteRssnr(SignalStrength signalStrength) {
        int lteRssnr = Integer.MAX_VALUE;
        try {
            Field field = signalStrength.getClass().getDeclaredField("mLteRssnr");
            field.setAccessible(true);
            lteRssnr = field.getInt(signalStrength);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lteRssnr;
    }

    /**
     * Reflective read of the mLteSignalStrength field; failure yields 99, which the fallback in
     * getSignalLevel turns into level 0.
     */
    private int getLteSignalStrength(SignalStrength signalStrength) {
        int lteSignalStrength = 99;
        try {
            Field field = signalStrength.getClass().getDeclaredField("mLteSignalStrength");
            field.setAccessible(true);
            lteSignalStrength = field.getInt(signalStrength);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lteSignalStrength;
    }

    /**
     * Unlisted data-state codes get the generic unknown label.
     */
    private String getDataStateName(int dataState) {
        String dataStateName;
        switch (dataState) {
            case TelephonyManager.DATA_DISCONNECTED:
                dataStateName = application.getString(R.string.data_disconnected);
                break;
            case TelephonyManager.DATA_CONNECTING:
                dataStateName = application.getString(R.string.data_connecting);
                break;
            case TelephonyManager.DATA_CONNECTED:
                dataStateName = application.getString(R.string.data_connected);
                break;
            case TelephonyManager.DATA_SUSPENDED:
                dataStateName = application.getString(R.string.data_suspended);
                break;
            default:
                dataStateName = application.getString(R.string.unknown);
                break;
        }
        return dataStateName;
    }

    /**
     * Converts the GSM ASU reading to dBm as 2 * asu - 113, so 20 gives -73 and 0 gives -113; the
     * value 99 is treated as unknown and returns -1.
     */
    private int getGsmDbm(SignalStrength signalStrength) {
        int gsmSignalStrength = signalStrength.getGsmSignalStrength();
        int gsmDbm = -1;
        gsmSignalStrength = (gsmSignalStrength == 99 ? -1 : gsmSignalStrength);
        if (gsmSignalStrength != -1) {
            gsmSignalStrength = 2 * gsmSignalStrength - 113;
            gsmDbm = gsmSignalStrength;
        }
        return gsmDbm;
    }

    /**
     * RSRP plus 140, so -100 dBm gives 40 and -44 gives 96; 255 when no RSRP is available.
     */
    private int getLteAsu(SignalStrength signalStrength) {
        int lteDbm = getLteRsrp(signalStrength);
        return lteDbm == Integer.MAX_VALUE ? 255 : lteDbm + 140;
    }

    /**
     * Both NETWORK_TYPE_UNKNOWN and any code missing from this switch map to the generic unknown
     * label.
     */
    private String getNetworkTypeName(int networkType) {
        String networkTypeName;
        switch (networkType) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
                networkTypeName = application.getString(R.string.network_type_gprs);
                break;
            case TelephonyManager.NETWORK_TYPE_EDGE:
                networkTypeName = application.getString(R.string.network_type_edge);
                break;
            case TelephonyManager.NETWORK_TYPE_UMTS:
                networkTypeName = application.getString(R.string.network_type_umts);
                break;
            case TelephonyManager.NETWORK_TYPE_CDMA:
                networkTypeName = application.getString(R.string.network_type_cdma);
                break;
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
                networkTypeName = application.getString(R.string.network_type_evdo_0);
                break;
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
                networkTypeName = application.getString(R.string.network_type_evdo_a);
                break;
            case TelephonyManager.NETWORK_TYPE_1xRTT:
                networkTypeName = application.getString(R.string.network_type_1xrtt);
                break;
            case TelephonyManager.NETWORK_TYPE_HSDPA:
                networkTypeName = application.getString(R.string.network_type_hsdpa);
                break;
            case TelephonyManager.NETWORK_TYPE_HSUPA:
                networkTypeName = application.getString(R.string.network_type_hsupa);
                break;
            case TelephonyManager.NETWORK_TYPE_HSPA:
                networkTypeName = application.getString(R.string.network_type_hspa);
                break;
            case TelephonyManager.NETWORK_TYPE_IDEN:
                networkTypeName = application.getString(R.string.network_type_iden);
                break;
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
                networkTypeName = application.getString(R.string.network_type_evdo_b);
                break;
            case TelephonyManager.NETWORK_TYPE_LTE:
                networkTypeName = application.getString(R.string.network_type_lte);
                break;
            case TelephonyManager.NETWORK_TYPE_EHRPD:
                networkTypeName = application.getString(R.string.network_type_ehrpd);
                break;
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                networkTypeName = application.getString(R.string.network_type_hspap);
                break;
            case TelephonyManager.NETWORK_TYPE_GSM:
                networkTypeName = application.getString(R.string.network_type_gsm);
                break;
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                networkTypeName = application.getString(R.string.network_type_td_scdma);
                break;
            case TelephonyManager.NETWORK_TYPE_IWLAN:
                networkTypeName = application.getString(R.string.network_type_iwlan);
                break;
            case TelephonyManager.NETWORK_TYPE_UNKNOWN:
            default:
                networkTypeName = application.getString(R.string.unknown);
                break;
        }
        return networkTypeName;
    }

    @SuppressWarnings("all")
    private int getWifiChannel(int fre) {
        Integer[] ch = new Integer[]{0,
                2412, // Channel 1
                2417, // Channel 2
                2422, // Channel 3
                2427, // Channel 4
                2432, // Channel 5
                2437, // Channel 6
                2442, // Channel 7
                2447, // Channel 8
                2452, // Channel 9
                2457, // Channel 10
                2462, // Channel 11
                2467, // Channel 12
                2472, // Channel 13
                2484  // Channel 14
        };
        List<Integer> frequencies = Arrays.asList(ch);
        return frequencies.indexOf(fre);
    }

    /**
     * Formats milliseconds since boot, which SystemClock.uptimeMillis counts without deep sleep,
     * as days plus zero-padded hours, minutes and seconds. Each field subtracts the whole units of
     * the next larger one, so 90,061,000 ms gives 1 day and 01:01:01.
     */
    private String getUptime() {
        long uptimeMillis = SystemClock.uptimeMillis();
        return String.format("%d " + application.getString(R.string.unit_days) + " %02d:%02d:%02d",
                TimeUnit.MILLISECONDS.toDays(uptimeMillis),
                TimeUnit.MILLISECONDS.toHours(uptimeMillis) -
                        TimeUnit.DAYS.toHours(TimeUnit.MILLISECONDS.toDays(uptimeMillis)),
                TimeUnit.MILLISECONDS.toMinutes(uptimeMillis) -
                        TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(uptimeMillis)),
                TimeUnit.MILLISECONDS.toSeconds(uptimeMillis) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(uptimeMillis)));
    }

    /**
     * Sums received bytes over every interface whose name starts with "wlan", calling
     * TrafficStats.getRxBytes(String), which is looked up by reflection. Any exception, including
     * a missing method, makes the whole result -1, which readSystemInfo shows as unknown.
     */
    private long getWlanRxBytes() {
        long r;
        try {
            r = 0;
            Enumeration<NetworkInterface> n = NetworkInterface.getNetworkInterfaces();
            if (n != null) {
                while (n.hasMoreElements()) {
                    NetworkInterface i = n.nextElement();
                    if (i != null && i.getName().startsWith("wlan")) {
                        Method m = TrafficStats.class.getMethod("getRxBytes", String.class);
                        Object o = m.invoke(null, i.getDisplayName());
                        // Only all-digit results that are not all zeros are added, so a negative
                        // error value from the call is skipped rather than subtracted.
                        if (o != null && o.toString().matches("^(?!0+$)\\d+$")) {
                            r += Long.parseLong(o.toString());
                        }
                    }
                }
            }
        } catch (Exception e) {
            r = -1;
        }
        return r;
    }

    /**
     * Transmit counterpart of getWlanRxBytes: same interface filter, digit check and -1 on any
     * exception, using getTxBytes(String).
     */
    private long getWlanTxBytes() {
        long r;
        try {
            r = 0;
            Enumeration<NetworkInterface> n = NetworkInterface.getNetworkInterfaces();
            if (n != null) {
                while (n.hasMoreElements()) {
                    NetworkInterface i = n.nextElement();
                    if (i != null && i.getName().startsWith("wlan")) {
                        Method m = TrafficStats.class.getMethod("getTxBytes", String.class);
                        Object o = m.invoke(null, i.getDisplayName());
                        if (o != null && o.toString().matches("^(?!0+$)\\d+$")) {
                            r += Long.parseLong(o.toString());
                        }
                    }
                }
            }
        } catch (Exception e) {
            r = -1;
        }
        return r;
    }

    @SuppressWarnings("all")
    private int[] getScreenSize() {
        WindowManager wm = (WindowManager) application.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        int widthPixels = 0;
        int heightPixels = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            DisplayMetrics realMetrics = new DisplayMetrics();
            display.getRealMetrics(realMetrics);
            widthPixels = realMetrics.widthPixels;
            heightPixels = realMetrics.heightPixels;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            try {
                Method getRawHeight = Display.class.getMethod("getRawHeight");
                Method getRawWidth = Display.class.getMethod("getRawWidth");
                widthPixels = (Integer) getRawWidth.invoke(display);
                heightPixels = (Integer) getRawHeight.invoke(display);
            } catch (Exception ex) {
                widthPixels = display.getWidth();
                heightPixels = display.getHeight();
            }
        } else {
            widthPixels = display.getWidth();
            heightPixels = display.getHeight();
        }
        return new int[]{widthPixels, heightPixels};
    }

    /**
     * Scans the public fields of Build.VERSION_CODES for those whose value equals the running SDK
     * level; the last match in field order wins. Underscores become spaces, so KITKAT_WATCH
     * becomes "KITKAT WATCH". Level 23 is reported as MARSHMALLOW. With no match, the localized
     * unknown text is returned.
     */
    private String getAndroidVersionName() {
        String versionString = application.getString(R.string.unknown);
        Field[] fields = Build.VERSION_CODES.class.getFields();
        for (Field field : fields) {
            String name = field.getName();
            int value = -1;
            try {
                // The fields are static, so the object passed to getInt is ignored; a failed read
                // leaves -1, which matches no SDK level.
                value = field.getInt(new Object());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (value == Build.VERSION_CODES.M && value == Build.VERSION.SDK_INT) {
                name = "MARSHMALLOW";
                versionString = name;
            } else if (value == Build.VERSION.SDK_INT) {
                if (!TextUtils.isEmpty(name)) {
                    name = name.replace("_", " ");
                }
                versionString = name;
            }
        }
        return versionString;
    }

    private int getCpuCount() {
        int count = 1;
        try {
            // Counts the directory entries that CpuDirFilter accepts; if listing throws or yields
            // null, which makes length throw, the count stays 1.
            count = new File("/sys/devices/system/cpu/").listFiles(new CpuDirFilter(this)).length;
        } catch (Exception e) {
            // ignore
        }
        return count;
    }

    /**
     * Reads the max, min and current frequency of cpu0 from sysfs, which reports kHz, and divides
     * by 1000 for MHz, so 1512000 becomes 1512. Each file is read separately; a missing file or a
     * non-integer first line only omits that line. The result has up to three lines without a
     * trailing separator, or is empty.
     */
    private String getCpuFrequency() {
        String lineSeparator = System.getProperty("line.separator");
        StringBuilder sb = new StringBuilder();
        RandomAccessFile raf = null;
        try {
            raf = new RandomAccessFile("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq", "r");
            String maxFreq = raf.readLine();
            if (!TextUtils.isEmpty(maxFreq) && maxFreq.matches("^-?\\d+$")) {
                sb.append(Integer.parseInt(maxFreq) / 1000).append(" ")
                        .append(application.getString(R.string.unit_mhz))
                        .append(application.getString(R.string.cpu_frequency_max))
                        .append(lineSeparator);
            }
            raf.close();
        } catch (Exception e) {
            log(e.getMessage());
        } finally {
            if (raf != null) {
                try {
                    raf.close();
                } catch (Exception e) {
                    log(e.getMessage());
                }
            }
        }

        try {
            raf = new RandomAccessFile("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_min_freq", "r");
            String minFreq = raf.readLine();
            if (!TextUtils.isEmpty(minFreq) && minFreq.matches("^-?\\d+$")) {
                sb.append(Integer.parseInt(minFreq) / 1000).append(" ")
                        .append(application.getString(R.string.unit_mhz))
                        .append(application.getString(R.string.cpu_frequency_min))
                        .append(lineSeparator);
            }
            raf.close();
        } catch (Exception e) {
            log(e.getMessage());
        } finally {
            if (raf != null) {
                try {
                    raf.close();
                } catch (Exception e) {
                    log(e.getMessage());
                }
            }
        }

        try {
            raf = new RandomAccessFile("/sys/devices/system/cpu/cpu0/cpufreq/scaling_cur_freq", "r");
            String currentFreq = raf.readLine();
            if (!TextUtils.isEmpty(currentFreq) && currentFreq.matches("^-?\\d+$")) {
                sb.append(Integer.parseInt(currentFreq) / 1000).append(" ")
                        .append(application.getString(R.string.unit_mhz))
                        .append(application.getString(R.string.cpu_frequency_current))
                        .append(lineSeparator);
            }
            raf.close();
        } catch (Exception e) {
            log(e.getMessage());
        } finally {
            if (raf != null) {
                try {
                    raf.close();
                } catch (Exception e) {
                    log(e.getMessage());
                }
            }
        }
        if (sb.toString().endsWith(lineSeparator)) {
            sb.delete(sb.length() - lineSeparator.length(), sb.length());
        }
        return sb.toString();
    }

    /**
     * Reads the sticky ACTION_BATTERY_CHANGED broadcast by passing a null receiver, which returns
     * the last broadcast without leaving a registration. Each field changes only when its extra is
     * present rather than the -1 default, so earlier values persist otherwise.
     */
    private void updateBatteryInfo() {

        Intent batteryInfoIntent = application.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (batteryInfoIntent != null) {
            NumberFormat format = DecimalFormat.getInstance(Locale.getDefault());
            format.setMaximumFractionDigits(1);
            format.setMinimumFractionDigits(1);
            // status
            int level = batteryInfoIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int scale = batteryInfoIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
            // temperature of the battery
            int temperature = batteryInfoIntent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, -1);
            int voltage = batteryInfoIntent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, -1);
            int chargePlug = batteryInfoIntent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
            String technology = batteryInfoIntent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);
            if (level != -1 && scale != -1) {
                // Rounded percentage of the scale: level 45 of scale 50 gives "90%".
                systemInfo.systemInfoBatteryCapacity = String.valueOf(Math.round(level / (float) scale * 100)) + "%";
            }
            if (temperature != -1) {
                // The extra holds tenths of a degree Celsius, so 305 gives 30.5 Celsius and 86.9
                // Fahrenheit, both printed with exactly one decimal.
                systemInfo.systemInfoBatteryTemp = format.format(temperature / 10f) + application.getString(R.string.unit_celsius)
                        + " ("
                        + format.format((temperature / 10f * 1.8f) + 32)
                        + application.getString(R.string.unit_fahrenheit) + ")";
            }
            if (voltage != -1) {
                systemInfo.systemInfoBatteryVoltage = voltage + " " + application.getString(R.string.unit_mv);
            }
            if (chargePlug != -1) {
                switch (chargePlug) {
                    case BatteryManager.BATTERY_PLUGGED_AC:
                        systemInfo.systemInfoBatteryStatus = application.getString(R.string.battery_ac_charging);
                        break;
                    case BatteryManager.BATTERY_PLUGGED_USB:
                        systemInfo.systemInfoBatteryStatus = application.getString(R.string.battery_usb_charging);
                        break;
                    // A plug value of 0 (unplugged) lands in the default "discharging" case.
                    case BatteryManager.BATTERY_PLUGGED_WIRELESS:
                        systemInfo.systemInfoBatteryStatus = application.getString(R.string.battery_wireless_charging);
                        break;
                    default:
                        systemInfo.systemInfoBatteryStatus = application.getString(R.string.battery_discharges);
                        break;
                }
            }
            // A missing or empty technology string leaves the previous value in place.
            if (!TextUtils.isEmpty(technology)) {
                systemInfo.systemInfoBatteryTech = technology;
            }
        }
    }

    /**
     * Splits the cpuinfo text and takes the token after the first one mentioning BogoMIPS, then
     * trims it and strips "processor" and line breaks. The cleaned value is returned only if it is
     * a plain decimal number such as 38.40; otherwise the result is null.
     */
    private String getCpuBogomips() {
        String cpuBogomips = null;
        String cpuInfo = readCpuInfo();
        String[] arrayOfString = cpuInfo.split(":|\\\\n");
        for (int i = 0; i < arrayOfString.length; i++) {
            if (arrayOfString[i].contains("BogoMIPS")) {
                cpuBogomips = arrayOfString[i + 1];
                break;
            }
        }
        if (!TextUtils.isEmpty(cpuBogomips)) {
            cpuBogomips = cpuBogomips.trim();
            cpuBogomips = cpuBogomips.replace("processor", "");
            cpuBogomips = cpuBogomips.replaceAll("\\r|\\n", "");
        }
        if (TextUtils.isEmpty(cpuBogomips) || !cpuBogomips.matches("\\d+(\\.\\d+)?")) {
            cpuBogomips = null;
        }
        return cpuBogomips;
    }

    /**
     * Runs cat on /proc/cpuinfo through ProcessBuilder and concatenates its output, read in
     * 1024-byte chunks and decoded with the default charset. On an IOException, the text read so
     * far, possibly empty, is returned; the stream is closed in every case.
     */
    private String readCpuInfo() {
        String result = "";
        InputStream in = null;
        try {
            String[] args = {"/system/bin/cat", "/proc/cpuinfo"};
            ProcessBuilder cmd = new ProcessBuilder(args);
            Process process = cmd.start();
            in = process.getInputStream();
            byte[] re = new byte[1024];
            int count;
            while ((count = in.read(re)) != -1) {
                result = result + new String(re, 0, count);
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * Clears the cached external address and starts three lookup threads, each querying a
     * different public service. They start while LOCK is held, so a thread that finishes early
     * blocks on LOCK until this method returns. Whichever thread first stores a valid address
     * wins, and the others leave it alone.
     */
    @SuppressWarnings("deprecation")
    private void fetchExternalIp() {
        synchronized (LOCK) {
            log("startFetchIpAddress");
            externalIp = null;
            Thread ip2CountryThread = new Ip2CountryThread();
            Thread ipInfoThread = new IpInfoThread();
            Thread checkIpThread = new CheckIpThread();
            ip2CountryThread.setName(Ip2CountryThread.class.getSimpleName());
            ipInfoThread.setName(IpInfoThread.class.getSimpleName());
            checkIpThread.setName(CheckIpThread.class.getSimpleName());
            ip2CountryThread.start();
            ipInfoThread.start();
            checkIpThread.start();
        }
    }

    /**
     * Matches the requested class by name and returns the shared live model object; any other
     * class gives null.
     */
    public BaseObject getSignal(Class objClazz) {
        BaseObject object = null;
        if (MobileSignal.class.getName().equals(objClazz.getName())) {
            object = mobileSignal;
        } else if (WlanSignal.class.getName().equals(objClazz.getName())) {
            object = wlanSignal;
        } else if (SystemInfo.class.getName().equals(objClazz.getName())) {
            object = systemInfo;
        }
        return object;
    }

    /**
     * While the last known service state is not in service, replaces the mobile model's contents
     * with a colored no-signal message; otherwise only the cell description is rebuilt. The model
     * is posted either way.
     */
    public void onCellLocationChanged() {
        synchronized (LOCK) {
            log("doCellLocationChanged");
            if (serviceState != null && serviceState.getState() != ServiceState.STATE_IN_SERVICE) {
                // Integer.toHexString of an opaque ARGB color yields eight digits, and dropping
                // the first two removes the alpha byte: 0xFF112233 becomes "112233" for the HTML
                // font tag.
                String colorCode = "<font color='#" + Integer.toHexString(
                        ContextCompat.getColor(application, R.color.colorAccent)).substring(2)
                        + "'>" + application.getString(R.string.unknown_or_no_signal) + "</font>";
                mobileSignal.reset(colorCode);
            } else {
                updateCellInfo(telephonyManager);
            }
            storeObject(mobileSignal);
        }
    }

    /**
     * Only a connectivity change while online starts a new external-address lookup; every other
     * action is ignored.
     */
    public void onBroadcastReceived(Intent intent) {
        synchronized (LOCK) {
            log("doReceiveBroadcast -- intent:" + intent);
            String action = intent.getAction();
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                if (NetUtils.isOnline(application)) {
                    fetchExternalIp();
                }
            }
        }
    }

    /**
     * The new state is stored first because every other mobile handler consults it. Leaving
     * service resets the model; returning to service does not refill it here, which waits for the
     * next signal, cell or data callback.
     */
    public void onServiceStateChanged(ServiceState serviceState) {
        synchronized (LOCK) {
            log("doServiceStateChanged -- serviceState:" + serviceState);
            this.serviceState = serviceState;
            if (this.serviceState != null && this.serviceState.getState() != ServiceState.STATE_IN_SERVICE) {
                String colorCode = "<font color='#" + Integer.toHexString(
                        ContextCompat.getColor(application, R.color.colorAccent)).substring(2)
                        + "'>" + application.getString(R.string.unknown_or_no_signal) + "</font>";
                mobileSignal.reset(colorCode);
            }
            storeObject(mobileSignal);
        }
    }

    /**
     * Main mobile refresh: outside service it resets the model. With a reading, it recomputes dBm
     * and ASU and then every other mobile field. A null reading changes nothing, but the model is
     * still posted.
     */
    public void onSignalStrengthsChanged(SignalStrength signalStrength) {
        synchronized (LOCK) {
            log("doMobileSignalStrengthsChanged -- signalStrength:" + signalStrength);
            if (serviceState != null && serviceState.getState() != ServiceState.STATE_IN_SERVICE) {
                String colorCode = "<font color='#" + Integer.toHexString(
                        ContextCompat.getColor(application, R.color.colorAccent)).substring(2)
                        + "'>" + application.getString(R.string.unknown_or_no_signal) + "</font>";
                mobileSignal.reset(colorCode);
            } else if (signalStrength != null) {

                int dbm = getDbm(signalStrength);
                int asu = getAsu(signalStrength);
                // Both values must differ from the model's invalid markers to be shown as "<dBm>
                // <unit> * <asu> <unit>"; otherwise both ints get the markers and the text is
                // cleared.
                if (dbm != MobileSignal.INVALID_RSSI && asu != MobileSignal.INVALID_ASU) {
                    StringBuilder dbmSb = new StringBuilder();
                    mobileSignal.mobileSignalNetStrengthDbmInt = dbm;
                    mobileSignal.mobileSignalNetStrengthAsuInt = asu;
                    dbmSb.append(dbm).append(" ").append(application.getString(R.string.unit_dbm));
                    dbmSb.append(" * ");
                    dbmSb.append(asu).append(" ").append(application.getString(R.string.unit_asu));

                    mobileSignal.mobileSignalNetStrength = dbmSb.toString();
                } else {
                    mobileSignal.mobileSignalNetStrengthDbmInt = MobileSignal.INVALID_RSSI;
                    mobileSignal.mobileSignalNetStrengthAsuInt = MobileSignal.INVALID_ASU;
                    mobileSignal.mobileSignalNetStrength = null;
                }
                // Roaming, phone type, device ID, operator name and country are read straight from
                // TelephonyManager on every signal callback.
                mobileSignal.mobileSignalRoaming = application.getString(telephonyManager.isNetworkRoaming()
                        ? R.string.roaming_is_on : R.string.roaming_is_off);
                mobileSignal.mobileSignalPhoneType = getPhoneTypeName(telephonyManager.getPhoneType());
                mobileSignal.mobileSignalDeviceId = telephonyManager.getDeviceId();
                mobileSignal.mobileSignalIp = getIpAddress(connectivityManager, wifiManager);
                mobileSignal.mobileSignalNetOperator = telephonyManager.getNetworkOperatorName();
                mobileSignal.mobileSignalCountryCode = telephonyManager.getNetworkCountryIso();

                // Order matters here. updateMobileOperator must run before updateSimOperator,
                // which takes the freshly computed MNC label as its fallback. updateMobileIp may
                // then overwrite the IP set above once an external address is known.
                updateCellInfo(telephonyManager);
                updateDataState(telephonyManager);
                updateMobileOperator(telephonyManager);
                updateSimOperator(telephonyManager, mobileSignal.mobileSignalMnc);
                updateMobileIp(connectivityManager, wifiManager);
            }
            storeObject(mobileSignal);
        }
    }

    /**
     * In service, the IP fields are refreshed only while mobile data is connected, and the data
     * labels always are.
     */
    public void onDataActivityChanged() {
        synchronized (LOCK) {
            log("doDataActivity");
            if (serviceState != null && serviceState.getState() != ServiceState.STATE_IN_SERVICE) {
                String colorCode = "<font color='#" + Integer.toHexString(
                        ContextCompat.getColor(application, R.color.colorAccent)).substring(2)
                        + "'>" + application.getString(R.string.unknown_or_no_signal) + "</font>";
                mobileSignal.reset(colorCode);
            } else {
                int dataState = telephonyManager.getDataState();
                if (dataState == TelephonyManager.DATA_CONNECTED) {
                    updateMobileIp(connectivityManager, wifiManager);
                }
                updateDataState(telephonyManager);
            }
            storeObject(mobileSignal);
        }
    }

    /**
     * Outside service the model is reset; otherwise only the data state, activity and network type
     * labels are refreshed before posting.
     */
    public void onDataStateChanged() {
        synchronized (LOCK) {
            log("doDataStateChanged");

            if (serviceState != null && serviceState.getState() != ServiceState.STATE_IN_SERVICE) {
                String colorCode = "<font color='#" + Integer.toHexString(
                        ContextCompat.getColor(application, R.color.colorAccent)).substring(2)
                        + "'>" + application.getString(R.string.unknown_or_no_signal) + "</font>";
                mobileSignal.reset(colorCode);
            } else {
                updateDataState(telephonyManager);
            }
            storeObject(mobileSignal);
        }
    }

    /**
     * Same reset-or-refresh rule as onCellLocationChanged: outside service the model is reset,
     * otherwise only the cell description is rebuilt.
     */
    public void onCellInfoChanged() {
        synchronized (LOCK) {
            log("doCellInfoChanged");

            if (serviceState != null && serviceState.getState() != ServiceState.STATE_IN_SERVICE) {
                String colorCode = "<font color='#" + Integer.toHexString(
                        ContextCompat.getColor(application, R.color.colorAccent)).substring(2)
                        + "'>" + application.getString(R.string.unknown_or_no_signal) + "</font>";
                mobileSignal.reset(colorCode);
            } else {
                updateCellInfo(telephonyManager);
            }
            storeObject(mobileSignal);
        }
    }

    /**
     * Polls Wi-Fi. When the radio is enabled and the active network is Wi-Fi, it fills the model
     * from connection, DHCP, saved-network and frequency data. Otherwise it resets the model with
     * a colored "off" or "not connected" message. The model is posted in every case.
     */
    public void readWlanSignal() {
        synchronized (LOCK) {
            log("doReadWlanSignal");
            int wifiState = wifiManager.getWifiState();
            if (wifiState == WifiManager.WIFI_STATE_ENABLED) {
                NetworkInfo active = connectivityManager.getActiveNetworkInfo();
                if (active != null) {
                    if (active.getType() == ConnectivityManager.TYPE_WIFI) {
                        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                        wlanSignal.wlanSignalWifiStrengthDbmInt = wifiInfo.getRssi();
                        wlanSignal.wlanSignalBssid = wifiInfo.getBSSID();
                        wlanSignal.wlanSignalMac = wifiInfo.getMacAddress();
                        // Link speed from WifiInfo is in Mbps and is stored as text with that
                        // unit.
                        wlanSignal.wlanSignalWifiSpeed = wifiInfo.getLinkSpeed() + " * Mbps";
                        wlanSignal.wlanSignalWifiStrength = wifiInfo.getRssi() + " " + application.getString(R.string.unit_dbm);
                        wlanSignal.wlanSignalHidden = application.getString(wifiInfo.getHiddenSSID()
                                ? R.string.network_is_hidden : R.string.network_is_visible);
                        // Vendor name looked up from the BSSID, with the localized unknown text as
                        // the default.
                        wlanSignal.wlanSignalManufacturer = OuiLookup.lookupVendor(application,
                                wifiInfo.getBSSID(), application.getString(R.string.unknown));
                        DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
                        // Every DHCP address field uses the same packed little-endian int as the
                        // connection info; the lease time in seconds goes through formatDuration.
                        if (dhcpInfo != null) {
                            wlanSignal.wlanSignalIp = toInetAddress(dhcpInfo.ipAddress).getHostAddress();
                            wlanSignal.wlanSignalNetmask = toInetAddress(dhcpInfo.netmask).getHostAddress();
                            wlanSignal.wlanSignalGateway = toInetAddress(dhcpInfo.gateway).getHostAddress();
                            wlanSignal.wlanSignalDhcpServer = toInetAddress(dhcpInfo.serverAddress).getHostAddress();
                            wlanSignal.wlanSignalDns1 = toInetAddress(dhcpInfo.dns1).getHostAddress();
                            wlanSignal.wlanSignalDns2 = toInetAddress(dhcpInfo.dns2).getHostAddress();
                            wlanSignal.wlanSignalDhcpLease = formatDuration(dhcpInfo.leaseDuration)
                                    + application.getString(R.string.hh_mm_ss);
                        }

                        String ssid = wifiInfo.getSSID();
                        // Strips the double quotes Android puts around UTF-8 SSIDs, so "\"abc\""
                        // becomes abc; the length check keeps a lone quote from being cut, and
                        // other forms are stored as given.
                        if (!TextUtils.isEmpty(ssid) && ssid.startsWith("\"") && ssid.endsWith("\"") && ssid.length() > 1) {
                            wlanSignal.wlanSignalSsid = ssid.substring(1, ssid.length() - 1);
                        } else {
                            wlanSignal.wlanSignalSsid = ssid;
                        }

                        List<WifiConfiguration> configuredNetworks = wifiManager.getConfiguredNetworks();

                        WifiConfiguration configuration = null;

                        if (configuredNetworks != null) {
                            // The first saved network with CURRENT status is taken as the
                            // connected one; with none, the encryption field keeps its previous
                            // value.
                            for (WifiConfiguration config : configuredNetworks) {
                                if (config.status != WifiConfiguration.Status.CURRENT) {
                                    continue;
                                }
                                configuration = config;
                                break;
                            }
                        }
                        if (configuration != null) {
                            wlanSignal.wlanSignalEncryption = getSecurityType(configuration);
                        }

                        // WifiInfo.getFrequency only exists from Lollipop, so older releases take
                        // the frequency from the scan result with the same BSSID; with no match,
                        // the frequency and channel are cleared.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                            boolean found = false;
                            List<ScanResult> scanResults = wifiManager.getScanResults();
                            for (ScanResult scanResult : scanResults) {
                                if (!scanResult.BSSID.equals(wifiInfo.getBSSID())) {
                                    continue;
                                }
                                found = true;
                                int frequency = scanResult.frequency;
                                // A frequency of -1 means the platform does not know it, so both
                                // texts get the unknown label and the channel int gets the invalid
                                // marker.
                                if (frequency == -1) {
                                    wlanSignal.wlanSignalFrequency = application.getString(R.string.unknown);
                                    wlanSignal.wlanSignalChannel = application.getString(R.string.unknown);
                                    wlanSignal.wlanSignalChannelInt = WlanSignal.INVALID_CHANNEL;
                                } else {
                                    // Frequencies outside the 2.4 GHz table yield channel -1 from
                                    // getWifiChannel, which is stored as shown.
                                    int channel = getWifiChannel(frequency);
                                    wlanSignal.wlanSignalFrequency = frequency + " " + application.getString(R.string.unit_mhz);
                                    wlanSignal.wlanSignalChannel = String.valueOf(channel);
                                    wlanSignal.wlanSignalChannelInt = channel;
                                }
                                break;
                            }
                            if (!found) {
                                wlanSignal.wlanSignalFrequency = null;
                                wlanSignal.wlanSignalChannel = null;
                                wlanSignal.wlanSignalChannelInt = WlanSignal.INVALID_CHANNEL;
                            }
                        } else {
                            int frequency = wifiInfo.getFrequency();
                            if (frequency == -1) {
                                wlanSignal.wlanSignalFrequency = application.getString(R.string.unknown);
                                wlanSignal.wlanSignalChannel = application.getString(R.string.unknown);
                                wlanSignal.wlanSignalChannelInt = WlanSignal.INVALID_CHANNEL;
                            } else {
                                int channel = getWifiChannel(frequency);
                                wlanSignal.wlanSignalFrequency = frequency + " " + application.getString(R.string.unit_mhz);
                                wlanSignal.wlanSignalChannel = String.valueOf(channel);
                                wlanSignal.wlanSignalChannelInt = channel;
                            }
                        }
                        // Runs last, so the external Wi-Fi field reflects whatever the lookup
                        // threads have stored by now.
                        updateWlanExternalIp(connectivityManager);
                    } else {
                        // Wi-Fi is enabled, but another network type is active, so the model shows
                        // the not-connected message.
                        String colorCode = "<font color='#" + Integer.toHexString(
                                ContextCompat.getColor(application, R.color.colorAccent)).substring(2)
                                + "'>" + application.getString(R.string.wifi_is_not_connected) + "</font>";
                        wlanSignal.reset(colorCode);
                    }
                } else {
                    String colorCode = "<font color='#" + Integer.toHexString(
                            ContextCompat.getColor(application, R.color.colorAccent)).substring(2)
                            + "'>" + application.getString(R.string.wifi_is_not_connected) + "</font>";
                    wlanSignal.reset(colorCode);
                }
            } else {
                String colorCode = "<font color='#" + Integer.toHexString(
                        ContextCompat.getColor(application, R.color.colorAccent)).substring(2)
                        + "'>" + application.getString(R.string.wifi_is_off) + "</font>";
                wlanSignal.reset(colorCode);
            }
            storeObject(wlanSignal);
        }
    }

    /**
     * Collects device, build, CPU, screen, uptime, traffic and battery details into the system
     * model in one pass and posts it. It reads files, starts a process and uses reflection while
     * holding LOCK, so the other entry points wait until it finishes.
     */
    public void readSystemInfo() {
        synchronized (LOCK) {
            log("doReadSystemInfo");

            // info
            systemInfo.systemInfoManufacturer = Build.MANUFACTURER;
            systemInfo.systemInfoPhoneNumber = telephonyManager.getLine1Number();
            // telephony
            systemInfo.systemInfoBrand = Build.BRAND;
            systemInfo.systemInfoDeviceModel = Build.PRODUCT + " / " + Build.MODEL;
            systemInfo.systemInfoImeiMeidEsn = telephonyManager.getDeviceId();
            // telephony gsm
            systemInfo.systemInfoImsiGsm = telephonyManager.getSubscriberId();
            // android
            systemInfo.systemInfoAndroid = application.getString(R.string.android_version_format, getAndroidVersionName(), Build.VERSION.RELEASE);
            systemInfo.systemInfoBootloader = Build.BOOTLOADER;
            systemInfo.systemInfoBuildId = Build.DISPLAY;
            // build
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                // Build.getRadioVersion exists from API 14; older releases fall back to the RADIO
                // constant.
                systemInfo.systemInfoRadioSerial = Build.getRadioVersion() + " / " + Build.SERIAL;
            } else {
                systemInfo.systemInfoRadioSerial = Build.RADIO + " / " + Build.SERIAL;
            }
            systemInfo.systemInfoFingerprint = Build.FINGERPRINT;
            // software
            systemInfo.systemInfoDevSoftwareVersion = telephonyManager.getDeviceSoftwareVersion();
            // cpu
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Arrays.toString wraps the ABI list in brackets, which the substring removes,
                // leaving a comma-separated list.
                String abis = Arrays.toString(Build.SUPPORTED_ABIS);
                systemInfo.systemInfoCpu = abis.substring(1, abis.length() - 1);
            } else {
                systemInfo.systemInfoCpu = Build.CPU_ABI;
            }
            systemInfo.systemInfoCpuNumber = String.valueOf(getCpuCount());
            systemInfo.systemInfoCpuFreq = getCpuFrequency();
            systemInfo.systemInfoCpuBogomips = getCpuBogomips();
            // screen
            int[] screenSize = getScreenSize();
            systemInfo.systemInfoScreenWidth = screenSize[0] + " " + application.getString(R.string.unit_pixels);
            systemInfo.systemInfoScreenHeight = screenSize[1] + " " + application.getString(R.string.unit_pixels);
            // system
            systemInfo.systemInfoSystemUptime = getUptime();
            // mobile traffic stats
            long mobileRx = TrafficStats.getMobileRxBytes();
            long mobileTx = TrafficStats.getMobileTxBytes();
            // wifi traffic stats
            long wifiRx = getWlanRxBytes();
            long wifiTx = getWlanTxBytes();
            NumberFormat format = DecimalFormat.getInstance(Locale.getDefault());
            format.setMaximumFractionDigits(3);
            format.setMinimumFractionDigits(3);
            // Shown as kilobytes with exactly three decimals in the default locale, plus whole
            // megabytes truncated toward zero: 5,242,880 bytes gives 5120.000 KB and 5 MB.
            systemInfo.systemInfoMobileDownload = (mobileRx == -1) ? application.getString(R.string.unknown)
                    : format.format(mobileRx / 1024f)
                    + " " + application.getString(R.string.unit_kbytes)
                    + " * "
                    + (int) (mobileRx / 1024f / 1024f) + " " + application.getString(R.string.unit_mb);
            systemInfo.systemInfoMobileUpload = (mobileTx == -1) ? application.getString(R.string.unknown)
                    : format.format(mobileTx / 1024f)
                    + " " + application.getString(R.string.unit_kbytes)
                    + " * "
                    + (int) (mobileTx / 1024f / 1024f) + " " + application.getString(R.string.unit_mb);

            systemInfo.systemInfoWifiDownload = (wifiRx == -1) ? application.getString(R.string.unknown)
                    : format.format(wifiRx / 1024f)
                    + " " + application.getString(R.string.unit_kbytes)
                    + " * "
                    + (int) (wifiRx / 1024f / 1024f) + " " + application.getString(R.string.unit_mb);
            systemInfo.systemInfoWifiUpload = (wifiTx == -1) ? application.getString(R.string.unknown)
                    : format.format(wifiTx / 1024f)
                    + " " + application.getString(R.string.unit_kbytes)
                    + " * "
                    + (int) (wifiTx / 1024f / 1024f) + " " + application.getString(R.string.unit_mb);

            // Battery fields are updated last; each keeps its old value when its extra is absent.
            updateBatteryInfo();

            storeObject(systemInfo);
        }
    }

    public void saveData() {
        synchronized (LOCK) {
            log("doSaveData");

        }
    }

    /**
     * Consumers must register on this bus, not the default one, to receive the posted models.
     */
    public EventBus getStore() {
        return store;
    }

    /**
     * Fetches a JSON document from a public IP-information service and takes its "ip" member.
     * Network, parse and missing-member errors are swallowed, leaving externalIp as it was.
     */
    private final class IpInfoThread extends Thread {
        @Override
        public void run() {
            String threadName = getName();
            try {
                log(threadName + " -- start...");
                String url = "http://ipinfo.io/json";
                log(threadName + " -- url:" + url);
                String response = NetUtils.get(url, null);
                log(threadName + " -- response:" + response);
                if (!TextUtils.isEmpty(response) && isValidJson(response)) {
                    JSONObject jobj = new JSONObject(response);
                    String ip = jobj.getString("ip");
                    synchronized (LOCK) {
                        if (isValidIp(ip)) {
                            // First valid answer wins: an address is stored only when none is
                            // cached, and notify then wakes one thread waiting on LOCK, if any.
                            if (!isValidIp(externalIp)) {
                                externalIp = ip;
                                LOCK.notify();
                                log(threadName + " -- notify... mExternalIpAddress=" + externalIp);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                log(e.getLocalizedMessage());
            }
            log(threadName + " -- done...");
        }
    }

    /**
     * Uses the whole plain-text response body as the address, under the same first-valid-wins
     * rule; the body must match isValidIp exactly, with nothing before or after the address.
     */
    private final class CheckIpThread extends Thread {
        @Override
        public void run() {
            String threadName = getName();
            try {
                log(threadName + " -- start...");
                String url = "http://checkip.amazonaws.com";
                log(threadName + " -- url:" + url);
                String response = NetUtils.get(url, null);
                log(threadName + " -- response:" + response);
                synchronized (LOCK) {
                    if (isValidIp(response)) {
                        if (!isValidIp(externalIp)) {
                            externalIp = response;
                            LOCK.notify();
                            log(threadName + " -- notify... mExternalIpAddress=" + externalIp);
                        }
                    }
                }
            } catch (Exception e) {
                log(e.getLocalizedMessage());
            }
            log(threadName + " -- done...");
        }
    }

    /**
     * Same JSON flow and first-valid-wins rule as IpInfoThread, querying a different public
     * service.
     */
    private final class Ip2CountryThread extends Thread {
        @Override
        public void run() {
            String threadName = getName();
            try {
                log(threadName + " -- start...");
                String url = "http://ip2country.sourceforge.net/ip2c.php?format=JSON";
                log(threadName + " -- url:" + url);
                String response = NetUtils.get(url, null);
                log(threadName + " -- response:" + response);
                if (!TextUtils.isEmpty(response) && isValidJson(response)) {
                    JSONObject jobj = new JSONObject(response);
                    String ip = jobj.getString("ip");
                    synchronized (LOCK) {
                        if (isValidIp(ip)) {
                            if (!isValidIp(externalIp)) {
                                externalIp = ip;
                                LOCK.notify();
                                log(threadName + " -- notify... mExternalIpAddress=" + externalIp);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                log(e.getLocalizedMessage());
            }
            log(threadName + " -- done...");
        }
    }

}
