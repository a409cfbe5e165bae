/*
 * Serializable holder of device and system details, each kept as a String with no parsing or
 * validation. Numeric readings such as screen size, CPU frequency, traffic counters or battery
 * temperature carry whatever text the filler wrote. Every field starts null and stays null until
 * assigned.
 */
package cache.wind.signal.models;

import java.io.Serializable;

public class SystemInfo extends BaseObject implements Serializable {
    
    public String systemInfoPhoneNumber;
    public String systemInfoImeiMeidEsn;
    public String systemInfoImsiGsm;
    /**
     * Uptime and the upload and download counters below are text, so callers must parse them
     * before doing arithmetic.
     */
    public String systemInfoSystemUptime;
    public String systemInfoMobileUpload;
    public String systemInfoMobileDownload;
    public String systemInfoWifiUpload;
    public String systemInfoWifiDownload;
    public String systemInfoScreenHeight;
    public String systemInfoScreenWidth;
    public String systemInfoManufacturer;
    public String systemInfoBrand;
    public String systemInfoDeviceModel;
    public String systemInfoDevSoftwareVersion;
    public String systemInfoAndroid;
    public String systemInfoBuildId;
    public String systemInfoRadioSerial;
    public String systemInfoBootloader;
    public String systemInfoFingerprint;
    public String systemInfoCpuFreq;
    public String systemInfoCpuNumber;
    public String systemInfoCpu;
    public String systemInfoCpuBogomips;
    public String systemInfoBatteryVoltage;
    public String systemInfoBatteryTech;
    public String systemInfoBatteryStatus;
    public String systemInfoBatteryCapacity;
    public String systemInfoBatteryTemp;
    
}
