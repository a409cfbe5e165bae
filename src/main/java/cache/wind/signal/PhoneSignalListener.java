/*
 * Telephony listener for API 17 and later. It turns each phone-state callback into a log line and
 * a call on the shared signal collector, fetched from the service's application every time. Unlike
 * the legacy listener it also handles cell info changes. Service state and signal strength objects
 * are passed on, while the other callbacks only notify the collector.
 */
package cache.wind.signal;

import android.telephony.CellInfo;
import android.telephony.CellLocation;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.SignalStrength;

import java.util.List;

import cache.wind.signal.collector.SignalCollector;

class PhoneSignalListener extends PhoneStateListener {
    /**
     * Gives each callback the application and the log method; the listener keeps no state of its
     * own.
     */
    final MainService service;

    PhoneSignalListener(MainService service) {
        super();
        this.service = service;
    }

    @Override
    public void onCellInfoChanged(List<CellInfo> cellInfo) {
        // The list reaches only the log; the collector is told that cell info changed and receives
        // no data.
        service.log("onCellInfoChanged -- cellInfo:" + cellInfo);
        SignalCollector.getInstance(service.getApplication()).onCellInfoChanged();
    }

    @Override
    public void onCellLocationChanged(CellLocation location) {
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
        service.log("onDataConnectionStateChanged -- state:"
                + state + ", networkType:" + networkType);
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
