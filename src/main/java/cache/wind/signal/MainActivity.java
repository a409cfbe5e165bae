/*
 * Main screen with a drawer, a three-page swiping pager (mobile signal, Wi-Fi signal, system
 * info), a banner ad and a pull-to-refresh layout. selectPage keeps the pager position, the
 * checked drawer item and the title in step, and both swipes and drawer taps go through it.
 * onCreate also registers a connectivity receiver, loads the ad and starts the signal service.
 * onDestroy undoes each of these, so the service runs only while this screen exists. A language
 * change restarts the activity so it is rebuilt in the new locale.
 */
package cache.wind.signal;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.NavigationView;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cocosw.bottomsheet.BottomSheetHelper;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

import cache.wind.signal.fragments.MobileSignalFragment;
import cache.wind.signal.fragments.SystemInfoFragment;
import cache.wind.signal.fragments.WlanSignalFragment;

public class MainActivity extends BaseActivity
        implements NavigationView.OnNavigationItemSelectedListener, ViewPager.OnPageChangeListener,
        SwipeRefreshLayout.OnRefreshListener {
    /**
     * Created with the activity, registered in onCreate and unregistered in onDestroy.
     */
    private final BroadcastReceiver networkReceiver = new NetworkStateReceiver(this);
    /**
     * Package-visible so RefreshStopper can end the refresh animation.
     */
    SwipeRefreshLayout swipeRefreshLayout;
    private NavigationView navigationView;
    private ViewPager viewPager;
    private AdView adView;

    @SuppressWarnings("deprecation")
    private void configureSwipeRefresh(SwipeRefreshLayout swipeRefreshLayout) {
        // Defers setting the trigger distance until the first layout, when the parent's height is
        // known.
        swipeRefreshLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                new SyncDistanceListener(this, swipeRefreshLayout));
    }

    private void selectPage(int pageIndex) {
        // Scrolls smoothly. For an index outside 0 to 2, only the pager moves; the drawer check
        // and title stay as they are.
        viewPager.setCurrentItem(pageIndex, true);

        // Indices match the order in which onCreate adds the fragments: 0 mobile, 1 Wi-Fi, 2
        // system info.
        switch (pageIndex) {
            case 0: {
                navigationView.setCheckedItem(R.id.nav_mobile_signal);
                setTitle(viewPager.getAdapter().getPageTitle(pageIndex));
                break;
            }
            case 1: {
                navigationView.setCheckedItem(R.id.nav_wlan_signal);
                setTitle(viewPager.getAdapter().getPageTitle(pageIndex));
                break;
            }
            case 2: {
                navigationView.setCheckedItem(R.id.nav_system_info);
                setTitle(viewPager.getAdapter().getPageTitle(pageIndex));
                break;
            }
            default:
                break;
        }
    }

    private void shareApp() {
        final Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT,
                getString(R.string.share_text_format, getPackageName()));

        // The bottom sheet lists apps that accept a plain-text send intent. The subject is the app
        // name and the text is built from the package name.
        BottomSheetHelper.shareAction(this, intent).title(R.string.share_via).build().show();
    }

    /**
     * Does nothing while offline. The view is created once and reused. Each call sends a fresh
     * request, and the view is added to the root layout only if it is not already a child.
     */
    final void loadAd() {
        if (isNetworkAvailable()) {
            if (adView == null) {
                adView = new AdView(this);
                adView.setAdUnitId(BaseActivity.getAdUnitId(this));
                adView.setAdSize(AdSize.BANNER);
            }

            adView.loadAd(new AdRequest.Builder().build());

            final LinearLayout root = (LinearLayout) findViewById(R.id.root);
            if (root.indexOfChild(adView) == -1)
                root.addView(adView);
        }
    }

    /**
     * Removes the banner only if it is in the root layout; the view is kept for the next loadAd.
     */
    final void hideAd() {
        final LinearLayout root = (LinearLayout) findViewById(R.id.root);
        if (root.indexOfChild(adView) != -1 && adView != null)
            root.removeView(adView);
    }

    final boolean isNetworkAvailable() {
        final ConnectivityManager cm =
                (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        final NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // A null result means there is no active network at all.
        return activeNetwork != null && activeNetwork.isAvailable();
    }

    @Override
    public void onPageSelected(int position) {
        // Swipes go through selectPage so the drawer and title follow the page.
        selectPage(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        final int itemId = menuItem.getItemId();
        if (itemId == R.id.nav_mobile_signal) {
            selectPage(0);
        } else if (itemId == R.id.nav_wlan_signal) {
            selectPage(1);
        } else if (itemId == R.id.nav_system_info) {
            selectPage(2);
        } else if (itemId == R.id.nav_share) {
            shareApp();
        } else if (itemId == R.id.nav_settings) {
            startActivity(new Intent(this, SettingsActivity.class));
        } else if (itemId == R.id.nav_about) {
            startActivity(new Intent(this, AboutActivity.class));
        }

        // Closes the drawer after every item, including share, settings and about.
        final DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(Gravity.START);

        return true;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onRefresh() {
        // Refresh does no work of its own here; the spinner is simply stopped after 3000 ms.
        new Handler().postDelayed(new RefreshStopper(this), 3000);
    }

    @Override
    public void onLanguageChanged() {
        // Starts a fresh instance before finishing, so the drawer and pages are all rebuilt in the
        // new language.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void onBackPressed() {
        final DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);
        } else {
            //pages
            switch (viewPager.getCurrentItem()) {
                case 0: {
                    super.onBackPressed();
                    break;
                }
                case 1: {
                    selectPage(0);
                    break;
                }
                case 2: {
                    selectPage(1);
                    break;
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            toolbar.setElevation(4.0f);

        final DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        final ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // The toggle ties the toolbar's drawer icon to the drawer; syncState draws the icon for
        // the drawer's current open or closed state.
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
        swipeRefreshLayout.setOnRefreshListener(this);
        // Disabled from the start, so pulls are ignored while it stays disabled.
        swipeRefreshLayout.setEnabled(false);

        configureSwipeRefresh(swipeRefreshLayout);

        navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        final TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        // The order of these three calls fixes page indices 0, 1 and 2, which selectPage,
        // onBackPressed and the drawer handler rely on.
        tabPagerAdapter.addFragment(
                Fragment.instantiate(this,
                        MobileSignalFragment.class.getName(), null),
                getString(R.string.title_mobile_signal));
        tabPagerAdapter.addFragment(
                Fragment.instantiate(this,
                        WlanSignalFragment.class.getName(), null),
                getString(R.string.title_wlan_signal));
        tabPagerAdapter.addFragment(
                Fragment.instantiate(this,
                        SystemInfoFragment.class.getName(), null),
                getString(R.string.title_system_info));
        // Keeps all pages alive off screen, so none is destroyed while swiping.
        viewPager.setOffscreenPageLimit(tabPagerAdapter.getCount());
        viewPager.setAdapter(tabPagerAdapter);
        viewPager.addOnPageChangeListener(this);

        ((TextView) navigationView.getHeaderView(0)
                .findViewById(R.id.versionTextView))
                .setText(
                        getString(R.string.header_version_format, "1.0"));
        // Selects the first page explicitly so the drawer check and title are set at startup.
        selectPage(0);

        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        loadAd();
        // Ties the signal service to this activity; onDestroy stops it again.
        startService(new Intent(getApplication(), MainService.class));
    }

    @Override
    protected void onDestroy() {
        stopService(new Intent(getApplication(), MainService.class));
        unregisterReceiver(networkReceiver);
        // The ad view exists only if loadAd ran while the device was online.
        if (adView != null)
            adView.destroy();

        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Pause and resume are passed to the ad view once it has been made.
        if (adView != null)
            adView.pause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adView != null)
            adView.resume();
    }

    /**
     * Keeps fragments and titles in two parallel lists that share one index. All adding happens
     * before setAdapter, since nothing notifies the pager of later changes.
     */
    private static final class TabPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
