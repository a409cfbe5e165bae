/*
 * Background service, started and stopped by the main screen, that feeds signal data to the
 * collector from three sources: a connectivity broadcast receiver, a telephony listener chosen by
 * API level, and a Wi-Fi RSSI thread. onCreate sets the running flag and registers all three.
 * onDestroy clears the flag, unregisters the receiver and listener, and waits for the thread to
 * end.
 */
package cache.wind.signal;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

public class MainService extends Service {
    private final BroadcastReceiver connectivityReceiver = new ConnectivityReceiver(this);
    /**
     * Written on the main thread in onCreate and onDestroy. It is volatile so a change is visible
     * to the Wi-Fi thread, which is given this service.
     */
    volatile boolean running;
    private TelephonyManager telephonyManager;
    private PhoneStateListener phoneListener;
    private Thread wifiThread;

    @SuppressWarnings("deprecation")
    @SuppressLint("InlinedApi")
    private void registerPhoneListener() {
        final TelephonyManager tm =
                telephonyManager = (TelephonyManager)
                        getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        // From API 17 the cell info callback is also requested, with the listener that implements
        // it. Older releases get the legacy listener and the same events except cell info.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            phoneListener = new PhoneSignalListener(this);
            tm.listen(phoneListener,
                    PhoneStateListener.LISTEN_CELL_INFO |
                            PhoneStateListener.LISTEN_CELL_LOCATION |
                            PhoneStateListener.LISTEN_DATA_ACTIVITY |
                            PhoneStateListener.LISTEN_DATA_CONNECTION_STATE |
                            PhoneStateListener.LISTEN_SERVICE_STATE |
                            PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
        } else {
            phoneListener = new LegacyPhoneSignalListener(this);
            tm.listen(phoneListener,
                    PhoneStateListener.LISTEN_CELL_LOCATION |
                            PhoneStateListener.LISTEN_DATA_ACTIVITY |
                            PhoneStateListener.LISTEN_DATA_CONNECTION_STATE |
                            PhoneStateListener.LISTEN_SERVICE_STATE |
                            PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
        }
    }

    final void log(String message) {
    }

    private void startWifiThread() {
        final WifiManager wifiManager =
                (WifiManager) getApplication().getSystemService(Context.WIFI_SERVICE);
        wifiThread = new WifiRssiThread(this, wifiManager);
        wifiThread.start();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        running = true;
        registerReceiver(connectivityReceiver,
                new IntentFilter(android.net.ConnectivityManager.CONNECTIVITY_ACTION));
        registerPhoneListener();
        startWifiThread();
    }

    @Override
    public void onDestroy() {
        running = false;
        unregisterReceiver(connectivityReceiver);
        // LISTEN_NONE stops all callbacks. The fields are then cleared so a second pass skips this
        // block.
        if (telephonyManager != null && phoneListener != null) {
            telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_NONE);
            telephonyManager = null;
            phoneListener = null;
        }

        if (wifiThread != null) {
            try {
                // Blocks onDestroy until the thread finishes; running is already false by this
                // point.
                wifiThread.join();
            } catch (InterruptedException e) {
                log(e.getMessage());
            } finally {
                wifiThread = null;
            }
        }

        super.onDestroy();
    }
}
