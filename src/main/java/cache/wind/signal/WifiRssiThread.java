/*
 * Polls the Wi-Fi connection once per second for as long as the service's running flag stays set.
 * A changed signal level triggers a fresh WLAN read in the shared collector, while system info is
 * read and the data saved on every pass.
 */
package cache.wind.signal;

import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.SystemClock;

import cache.wind.signal.collector.SignalCollector;

class WifiRssiThread extends Thread {
    /**
     * Starts at Integer.MIN_VALUE so the first real reading counts as a change and triggers a WLAN
     * read.
     */
    private int lastRssi = Integer.MIN_VALUE;
    final MainService mainService;
    final WifiManager wifiManager;

    WifiRssiThread(MainService mainService, WifiManager wifiManager) {
        this.mainService = mainService;
        this.wifiManager = wifiManager;
    }

    private int readRssi() {
        // Returned unchanged when the manager gives no connection info.
        int rssi = -127;
        WifiInfo wifiInfo = this.wifiManager.getConnectionInfo();
        if (wifiInfo != null) {
            rssi = wifiInfo.getRssi();
            this.mainService.log("getRssi -- rssi:" + rssi);
        }
        return rssi;
    }

    @Override
    public void run() {
        while (this.mainService.running) {
            int rssi = readRssi();
            if (this.lastRssi != rssi) {
                this.lastRssi = rssi;
                SignalCollector.getInstance(this.mainService.getApplication()).readWlanSignal();
            }
            SignalCollector.getInstance(this.mainService.getApplication()).readSystemInfo();
            SignalCollector.getInstance(this.mainService.getApplication()).saveData();
            SystemClock.sleep(1000);
        }
    }
}
