package cache.wind.signal.fragments;

import android.os.Bundle;

import cache.wind.signal.R;

public class SettingsFragment extends com.github.machinarius.preferencefragment.PreferenceFragment {
    @Override
    public void onCreate(Bundle bundle) {
        // super.onCreate runs before the settings resource is passed to addPreferencesFromResource.
        super.onCreate(bundle);
        addPreferencesFromResource(R.xml.settings);
    }
}
