/*
 * Telephony listener for releases before API 17. Each callback writes the event to the service log
 * and forwards it to the shared signal collector, taken from the service's application. Only
 * service state and signal strength pass their data on; the other events reach the collector as
 * bare notifications.
 */
package cache.wind.signal;

import android.telephony.CellLocation;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.SignalStrength;

import cache.wind.signal.collector.SignalCollector;

/**
 * Has no cell info callback, because the service registers this listener without LISTEN_CELL_INFO.
 */
class LegacyPhoneSignalListener extends PhoneStateListener {
    final MainService service;

    LegacyPhoneSignalListener(MainService service) {
        super();
        this.service = service;
    }

    @Override
    public void onCellLocationChanged(CellLocation location) {
        // The location details go only to the log; the collector is just told that the cell
        // changed.
        service.log("onCellLocationChanged -- location:" + location);
        SignalCollector.getInstance(service.getApplication()).onCellLocationChanged();
    }

    @Override
    public void onDataActivity(int direction) {
        service.log("onDataActivity -- direction:" + direction);
        SignalCollector.getInstance(service.getApplication()).onDataActivityChanged();
    }

    @Override
    public void onDataConnectionStateChanged(int state, int networkType) {
        service.log("onDataConnectionStateChanged -- state:" + state + ", networkType:" + networkType);
        SignalCollector.getInstance(service.getApplication()).onDataStateChanged();
    }

    @Override
    public void onServiceStateChanged(ServiceState serviceState) {
        service.log("onServiceStateChanged -- serviceState:" + serviceState);
        SignalCollector.getInstance(service.getApplication()).onServiceStateChanged(serviceState);
    }

    @Override
    public void onSignalStrengthsChanged(SignalStrength signalStrength) {
        service.log("onSignalStrengthsChanged -- signalStrength:" + signalStrength);
        SignalCollector.getInstance(service.getApplication()).onSignalStrengthsChanged(signalStrength);
    }
}
