/*
 * Checks the text and number fields that SignalCollector derives from telephony, Wi-Fi and DHCP
 * state, and the vendor lookup by MAC prefix. Each test sets Robolectric shadow state first and
 * then reads the result through the mobile() or wlan() helpers. Those helpers go through the
 * shared SignalCollector instance, so the values seen depend on what was last put on the shadows.
 * The mobile tests call startService() and the Wi-Fi test calls applyDevice() before anything is
 * read.
 */
package cache.wind.signal.collector;

import android.app.Application;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiConfiguration.GroupCipher;
import android.net.wifi.WifiConfiguration.KeyMgmt;
import android.net.wifi.WifiConfiguration.Protocol;
import android.net.wifi.WifiManager;
import android.telephony.CellInfo;
import android.telephony.CellSignalStrengthCdma;
import android.telephony.CellSignalStrengthGsm;
import android.telephony.CellSignalStrengthLte;
import android.telephony.CellSignalStrengthNr;
import android.telephony.CellSignalStrengthTdscdma;
import android.telephony.CellSignalStrengthWcdma;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.CellIdentityGsmBuilder;
import org.robolectric.shadows.CellIdentityLteBuilder;
import org.robolectric.shadows.CellIdentityWcdmaBuilder;
import org.robolectric.shadows.CellInfoGsmBuilder;
import org.robolectric.shadows.CellInfoLteBuilder;
import org.robolectric.shadows.CellInfoWcdmaBuilder;

import java.util.Arrays;

import cache.wind.signal.AppTestBase;
import cache.wind.signal.models.MobileSignal;
import cache.wind.signal.models.WlanSignal;
import cache.wind.signal.oui.OuiLookup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class CollectorRulesTest extends AppTestBase {
    /**
     * Integer.MAX_VALUE is the value Android's cell-signal classes use for an unavailable field,
     * so passing NA leaves that field unreported.
     */
    private static final int NA = Integer.MAX_VALUE;
    /**
     * A default CDMA strength carries no CDMA or EVDO readings, so only the GSM and NR parts set
     * the result.
     */
    private static final CellSignalStrengthCdma NO_CDMA = new CellSignalStrengthCdma();
    private final Application app = RuntimeEnvironment.getApplication();
    private final TelephonyManager tm = app.getSystemService(TelephonyManager.class);
    private final WifiManager wm = app.getSystemService(WifiManager.class);

    private MobileSignal mobile() {
        // Only fetches the MobileSignal that the shared collector currently holds; unlike wlan(),
        // no read is forced here.
        return (MobileSignal) SignalCollector.getInstance(app).getSignal(MobileSignal.class);
    }

    private WlanSignal wlan() {
        // readWlanSignal() runs before getSignal() so that the WlanSignal reflects the shadow
        // Wi-Fi state the caller has just set.
        SignalCollector.getInstance(app).readWlanSignal();
        return (WlanSignal) SignalCollector.getInstance(app).getSignal(WlanSignal.class);
    }

    private String strength(CellSignalStrengthCdma cdma, int gsmAsu, int nrRsrp) {
        // GSM dBm comes from ASU as 2 * asu - 113, so asu 20 gives -73 dBm and the marker asu 99
        // gives 85 dBm.
        shadowOf(tm).setSignalStrength(new SignalStrength(cdma, new CellSignalStrengthGsm(2 * gsmAsu - 113, 0, NA),
                new CellSignalStrengthWcdma(), new CellSignalStrengthTdscdma(), new CellSignalStrengthLte(),
                new CellSignalStrengthNr(nrRsrp, NA, NA, NA, NA, NA)));
        return mobile().mobileSignalNetStrength;
    }

    private String security(int keyMgmt, int protocol, int... ciphers) {
        final WifiConfiguration config = new WifiConfiguration();
        config.status = WifiConfiguration.Status.CURRENT;
        config.allowedKeyManagement.set(keyMgmt);
        // A negative protocol adds no protocol bit, which is how the no-protocol cases are built.
        if (protocol >= 0)
            config.allowedProtocols.set(protocol);
        for (int cipher : ciphers)
            config.allowedGroupCiphers.set(cipher);
        // Every earlier configuration is removed first, so the collector sees exactly one network,
        // marked CURRENT.
        for (WifiConfiguration old : wm.getConfiguredNetworks())
            wm.removeNetwork(old.networkId);
        wm.addNetwork(config);
        return wlan().wlanSignalEncryption;
    }

    private String channel(int frequency) {
        shadowOf(wm.getConnectionInfo()).setFrequency(frequency);
        return wlan().wlanSignalChannel;
    }

    private String lease(int seconds) {
        // Writes the lease into the DhcpInfo object that getDhcpInfo() returns, then reads it back
        // through the collector.
        wm.getDhcpInfo().leaseDuration = seconds;
        return wlan().wlanSignalDhcpLease;
    }

    // Rules: GSM strength and LTE RSRP levels
    @Test
    public void gsmAndLteStrengthRules() throws Exception {
        startService();
        // With GSM at asu 99 and no NR reading, no strength text is expected; the integer fields
        // fall back to -1 dBm and 99 asu.
        assertNull(strength(NO_CDMA, 99, NA));
        assertEquals(-1, mobile().mobileSignalNetStrengthDbmInt);
        assertEquals(99, mobile().mobileSignalNetStrengthAsuInt);
        // An NR RSRP of -100 dBm is expected to show as 40 asu (-100 + 140); -125 gives 15 asu.
        assertEquals("-100 dBm * 40 asu", strength(NO_CDMA, 99, -100));
        assertEquals("-125 dBm * 15 asu", strength(NO_CDMA, 20, -125));
        // At -135 and at -40 dBm the asu shown is 20, the GSM value. At -135 with GSM at 99 the
        // text is null.
        assertEquals("-135 dBm * 20 asu", strength(NO_CDMA, 20, -135));
        assertEquals("-40 dBm * 20 asu", strength(NO_CDMA, 20, -40));
        assertNull(strength(NO_CDMA, 99, -135));
    }

    // Rules: CDMA and EVDO strength and levels
    @Test
    public void cdmaAndEvdoStrengthRules() throws Exception {
        startService();
        // Arguments are CDMA dBm, CDMA Ec/Io, EVDO dBm, EVDO Ec/Io and EVDO SNR. The expected text
        // shows the EVDO -100 dBm with 1 asu here, and -70 dBm with 8 asu on the next line.
        assertEquals("-100 dBm * 1 asu", strength(new CellSignalStrengthCdma(-90, -120, -100, NA, 8), 99, NA));
        assertEquals("-70 dBm * 8 asu", strength(new CellSignalStrengthCdma(-120, NA, -70, NA, 8), 99, NA));
        // Without EVDO readings the CDMA -78 dBm is shown, with 4 asu expected.
        assertEquals("-78 dBm * 4 asu", strength(new CellSignalStrengthCdma(-78, -105, NA, NA, NA), 99, NA));
        // A reading at -110 dBm with EVDO SNR 0 is expected to give no text at all.
        assertNull(strength(new CellSignalStrengthCdma(-110, -155, -110, NA, 0), 99, NA));
    }

    // Rules: cell text from the cell location and the registered cell info
    @Test
    public void cellTextRules() throws Exception {
        startService();
        final GsmCellLocation gsm = new GsmCellLocation();
        // A CID above 65535 is shown twice: 70000 & 0xFFFF = 4464 as the 16-bit part, then the
        // full value.
        gsm.setLacAndCid(1234, 70000);
        shadowOf(tm).setCellLocation(gsm);
        assertEquals("4464 (CID, 16 bit)\n70000 (CID, full)\n1234 (LAC)", mobile().mobileSignalCell);
        // With LAC -1 the LAC line is expected to be dropped; CID 500 fits in 16 bits, so it
        // appears once, followed by the PSC.
        gsm.setLacAndCid(-1, 500);
        gsm.setPsc(7);
        shadowOf(tm).setCellLocation(gsm);
        assertEquals("500 (CID)\n7 (PSC)", mobile().mobileSignalCell);
        final CdmaCellLocation cdma = new CdmaCellLocation();
        // Arguments are base station id, latitude, longitude, system id and network id. The NA
        // latitude and the -1 network id are left out of the expected text.
        cdma.setCellLocationData(10, NA, -500, 20, -1);
        shadowOf(tm).setCellLocation(cdma);
        assertEquals("20 (SID)\n10 (BID)\n-500 (longitude)", mobile().mobileSignalCell);
        // The cell info list is expected to win over the cell location, and only the registered
        // entry counts: the unregistered GSM cell is skipped and the LTE CI and TAC are shown.
        shadowOf(tm).setAllCellInfo(Arrays.<CellInfo>asList(
                CellInfoGsmBuilder.newBuilder().setRegistered(false)
                        .setCellIdentity(CellIdentityGsmBuilder.newBuilder().setCid(1).build()).build(),
                CellInfoLteBuilder.newBuilder().setRegistered(true)
                        .setCellIdentity(CellIdentityLteBuilder.newBuilder().setCi(123456).setTac(77).build()).build()));
        assertEquals("123456 (CI)\n77 (TAC)", mobile().mobileSignalCell);
        // A registered WCDMA cell gets the same 16-bit and full CID split as a GSM location (70000
        // gives 4464), followed by LAC and PSC.
        shadowOf(tm).setAllCellInfo(Arrays.<CellInfo>asList(CellInfoWcdmaBuilder.newBuilder().setRegistered(true)
                .setCellIdentity(CellIdentityWcdmaBuilder.newBuilder().setCid(70000).setLac(10).setPsc(300).build()).build()));
        assertEquals("4464 (CID, 16 bit)\n70000 (CID, full)\n10 (LAC)\n300 (PSC)", mobile().mobileSignalCell);
    }

    // Rules: Wi-Fi security order, 2.4 GHz channels, DHCP lease
    @Test
    public void wlanSecurityChannelAndLeaseRules() throws Exception {
        applyDevice();
        // Security is expected to be checked in order. With key management NONE, WEP40 gives WEP,
        // but WEP104 with CCMP gives Open.
        assertEquals("WEP", security(KeyMgmt.NONE, -1, GroupCipher.WEP40));
        assertEquals("Open", security(KeyMgmt.NONE, -1, GroupCipher.WEP104, GroupCipher.CCMP));
        // WPA_EAP gives WPA2 only with the RSN protocol and WPA-EAP without it. WPA_PSK gives WPA
        // only with the WPA protocol and Open without it.
        assertEquals("WPA2", security(KeyMgmt.WPA_EAP, Protocol.RSN));
        assertEquals("WPA-EAP", security(KeyMgmt.WPA_EAP, -1));
        assertEquals("IEEE8021X", security(KeyMgmt.IEEE8021X, -1));
        assertEquals("WPA", security(KeyMgmt.WPA_PSK, Protocol.WPA));
        assertEquals("Open", security(KeyMgmt.WPA_PSK, -1));
        // 2.4 GHz frequencies map to channels 1 and 14, a 5 GHz frequency is expected as "-1", and
        // -1 MHz as "Unknown".
        assertEquals("1", channel(2412));
        assertEquals("14", channel(2484));
        assertEquals("-1", channel(5180));
        assertEquals("Unknown", channel(-1));
        // 3725 s is 1 h 2 min 5 s, hence "01:02:05".
        assertEquals("01:02:05 (hh:mm:ss)", lease(3725));
        assertEquals("01:05:06 (hh:mm:ss)", lease(363906));
    }

    // Rules: vendor lookup by MAC
    @Test
    public void ouiLookupRules() {
        // The prefix match ignores case and accepts colons or dashes as separators.
        assertEquals("Apple, Inc.", OuiLookup.lookupVendor(app, "00:1b:63:aa:bb:cc", "?"));
        assertEquals("Cisco Systems, Inc", OuiLookup.lookupVendor(app, "00-00-0C-12-34-56", "?"));
        // A five-octet address, an address with no separators, an unknown prefix and null all
        // return the given default.
        assertEquals("?", OuiLookup.lookupVendor(app, "00:1B:63:12:34", "?"));
        assertEquals("?", OuiLookup.lookupVendor(app, "001B63123456", "?"));
        assertEquals("?", OuiLookup.lookupVendor(app, "FF:FF:FF:12:34:56", "?"));
        assertEquals("?", OuiLookup.lookupVendor(app, null, "?"));
    }
}
