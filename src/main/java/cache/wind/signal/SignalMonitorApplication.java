/*
 * At startup, writes the defaults declared in the settings XML. With readAgain set to false this
 * happens only once, so later user choices are kept.
 */
package cache.wind.signal;

import android.annotation.TargetApi;
import android.app.Application;
import android.os.Build;
import android.preference.PreferenceManager;

public class SignalMonitorApplication extends Application {
    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void onCreate() {
        super.onCreate();

        PreferenceManager.setDefaultValues(this, R.xml.settings, false);
    }
}
