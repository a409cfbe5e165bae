/*
 * Shows SystemInfo fields as text. The base class binds and fills the TextViews, and this class
 * supplies the layout and its options menu.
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
import cache.wind.signal.models.SystemInfo;

public class SystemInfoFragment extends BaseSignalFragment {
    @Override
    Class getModelClass() {
        return SystemInfo.class;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_system_info, viewGroup, false);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Without this the fragment's menu items are not added.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.system_info, menu);
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.action_settings) {
            // Returning true marks the settings item as handled, though nothing else happens here;
            // other items fall through to the default.
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
