/*
 * Text-only view of the mobile signal. The base class fills the layout's TextViews from
 * MobileSignal fields, and this class supplies the layout and an options menu.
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
import cache.wind.signal.models.MobileSignal;

public class MobileSignalFragment extends BaseSignalFragment {
    @Override
    Class getModelClass() {
        return MobileSignal.class;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_mobile_signal, viewGroup, false);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Needed for onCreateOptionsMenu to be called for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.mobile_signal, menu);
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.action_settings) {
            // The settings item is consumed here with no further action; other items go to the
            // default handling.
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
