package cache.wind.signal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Registered by MainActivity for connectivity broadcasts: shows the banner when online and hides
 * it when offline.
 */
class NetworkStateReceiver extends BroadcastReceiver {
    final MainActivity activity;

    NetworkStateReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (activity.isNetworkAvailable())
            activity.loadAd();
        else
            activity.hideAd();
    }
}
