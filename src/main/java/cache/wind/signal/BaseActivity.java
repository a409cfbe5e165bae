/*
 * Base for the app's screens. It loads the native library when the class is first initialized and
 * applies the saved language before each screen is created. It also listens to shared preferences,
 * so a language change takes effect at once and is passed to the subclass through
 * onLanguageChanged. The native getAdUnitId supplies the ad unit string that the main screen uses
 * for its banner.
 */
package cache.wind.signal;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;

import java.util.Locale;

public abstract class BaseActivity extends AppCompatActivity implements SharedPreferences.OnSharedPreferenceChangeListener {
    static {
        System.loadLibrary("signal");
    }

    private SharedPreferences preferences;

    /**
     * Changes the resources' configuration and the JVM default locale. From API 17 the layout
     * direction follows the locale too, so right-to-left languages flip the layout.
     */
    private void applyLocale(Context context, Locale locale) {
        final Configuration configuration = context.getResources().getConfiguration();
        configuration.locale = locale;
        Locale.setDefault(locale);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            configuration.setLayoutDirection(configuration.locale);

        context.getResources().updateConfiguration(
                configuration, context.getResources().getDisplayMetrics());
    }

    private static void logAdUnitId(String adUnitId) {
    }

    public static native String getAdUnitId(Context context);

    private void applyLanguagePreference() {
        final String language = preferences.getString(
                getString(R.string.pref_key_language),
                getString(R.string.pref_language_default));
        final Locale locale;
        // The default preference value means follow the system locale. Any other value must have
        // the form "language_country", so "pt_BR" becomes Locale("pt", "BR").
        if (getString(R.string.pref_language_default).equals(language)) {
            locale = Resources.getSystem().getConfiguration().locale;
        } else {
            final String[] split = language.split("_");
            locale = new Locale(split[0], split[1]);
        }

        applyLocale(this, locale);
    }

    abstract void onLanguageChanged();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        preferences.registerOnSharedPreferenceChangeListener(this);

        // Runs before super.onCreate so the locale is in place before the subclass inflates its
        // views.
        applyLanguagePreference();

        logAdUnitId(getAdUnitId(this));

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Matches the registration in onCreate, so a destroyed screen gets no more preference
        // callbacks.
        preferences.unregisterOnSharedPreferenceChangeListener(this);

        super.onDestroy();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if (getString(R.string.pref_key_language).equals(key)) {
            applyLanguagePreference();
            onLanguageChanged();
        }
    }
}
