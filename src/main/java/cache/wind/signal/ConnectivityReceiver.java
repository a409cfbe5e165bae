/*
 * Receives connectivity broadcasts for the service and hands each intent to the shared signal
 * collector, which it gets through the service's application.
 */
package cache.wind.signal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cache.wind.signal.collector.SignalCollector;

class ConnectivityReceiver extends BroadcastReceiver {
    final MainService service;

    ConnectivityReceiver(MainService service) {
        super();
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        SignalCollector.getInstance(service.getApplication()).onBroadcastReceived(intent);
    }
}
