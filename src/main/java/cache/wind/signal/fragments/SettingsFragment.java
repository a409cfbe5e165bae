package cache.wind.signal.fragments;

import android.os.Bundle;

import cache.wind.signal.R;

public class SettingsFragment extends com.a.a.a.a_2 {
    @Override
    public void a(Bundle bundle) {
        // super.a runs before the settings resource is passed to a.
        super.a(bundle);
        a(R.xml.settings);
    }
}
