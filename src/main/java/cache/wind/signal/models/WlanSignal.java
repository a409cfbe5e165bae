/*
 * Mutable, serializable record of one Wi-Fi reading: text fields hold values ready to show.
 * Strength in dBm and the channel number are also kept as ints, which start at sentinels. reset
 * clears the record so it can be reused for another SSID.
 */
package cache.wind.signal.models;

import java.io.Serializable;

public class WlanSignal extends BaseObject implements Serializable {
    
    /**
     * Sentinel meaning no strength reading. It is one below MIN_RSSI, so it falls outside the
     * MIN_RSSI..MAX_RSSI span.
     */
    public static final int INVALID_RSSI = -127; // invalid value
    public static final int MIN_RSSI = -126;
    public static final int MAX_RSSI = 200;
    /**
     * Sentinel meaning no channel, set both at construction and by reset.
     */
    public static final int INVALID_CHANNEL = -1;
    public String wlanSignalSsid;
    public String wlanSignalBssid;
    public String wlanSignalMac;
    public String wlanSignalManufacturer;
    public String wlanSignalWifiSpeed;
    public String wlanSignalWifiStrength;
    public String wlanSignalEncryption;
    public String wlanSignalFrequency;
    public String wlanSignalChannel;
    public String wlanSignalIp;
    public String wlanSignalNetmask;
    public String wlanSignalGateway;
    public String wlanSignalDhcpServer;
    public String wlanSignalDns1;
    public String wlanSignalDns2;
    public String wlanSignalDhcpLease;
    public String wlanSignalExternalIp;
    public String wlanSignalHidden;
    public int wlanSignalWifiStrengthDbmInt = INVALID_RSSI;
    public int wlanSignalChannelInt = INVALID_CHANNEL;
    
    /**
     * Stores ssid and nulls every other text field, then sets both ints back to their sentinels. A
     * reset object therefore matches a newly built one except for the SSID.
     */
    public void reset(String ssid) {
        this.wlanSignalSsid = ssid;
        wlanSignalBssid = null;
        wlanSignalMac = null;
        wlanSignalManufacturer = null;
        wlanSignalWifiSpeed = null;
        wlanSignalWifiStrength = null;
        wlanSignalEncryption = null;
        wlanSignalFrequency = null;
        wlanSignalChannel = null;
        wlanSignalIp = null;
        wlanSignalNetmask = null;
        wlanSignalGateway = null;
        wlanSignalDhcpServer = null;
        wlanSignalDns1 = null;
        wlanSignalDns2 = null;
        wlanSignalDhcpLease = null;
        wlanSignalExternalIp = null;
        wlanSignalHidden = null;
        
        wlanSignalWifiStrengthDbmInt = INVALID_RSSI;
        wlanSignalChannelInt = INVALID_CHANNEL;
    }
    
}
