/*
 * Text-only view of the WLAN signal. The base class fills the layout's TextViews from WlanSignal
 * fields, and this class supplies the layout and an options menu.
 */
package cache.wind.signal.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import cache.wind.signal.R;
import cache.wind.signal.models.WlanSignal;

public class WlanSignalFragment extends BaseSignalFragment {
    @Override
    Class getModelClass() {
        return WlanSignal.class;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_wlan_signal, viewGroup, false);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Needed for onCreateOptionsMenu to be called for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.wlan_signal, menu);
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.action_settings) {
            // The settings item is consumed with no further action; other items reach the default
            // handler.
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
