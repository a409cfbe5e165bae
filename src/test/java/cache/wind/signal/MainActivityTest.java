package cache.wind.signal;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cocosw.bottomsheet.BottomSheet;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTestBase {
    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity activity;

    private MainActivity launch() {
        return activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private void select(int itemId) {
        activity.onNavigationItemSelected(((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().findItem(itemId));
    }

    private void assertPage(int page, int titleId, int itemId) {
        assertEquals(page, ((ViewPager) activity.findViewById(R.id.viewpager)).getCurrentItem());
        assertEquals(app.getString(titleId), activity.getTitle().toString());
        assertEquals(itemId, ((NavigationView) activity.findViewById(R.id.nav_view)).getCheckedItem().getItemId());
    }

    private static boolean wifiThreadAlive() {
        return Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t instanceof WifiRssiThread && t.isAlive());
    }

    private boolean adShown() {
        final ViewGroup root = (ViewGroup) activity.findViewById(R.id.root);
        for (int i = 0; i < root.getChildCount(); i++)
            if (root.getChildAt(i) instanceof AdView)
                return true;
        return false;
    }

    private void network(NetworkInfo info) {
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(info);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Launch
    @Test
    public void launchShowsMobilePageAndRunsService() throws Exception {
        applyDevice();
        launch();
        assertEquals(app.getString(R.string.pref_language_default), PreferenceManager.getDefaultSharedPreferences(app)
                .getString(app.getString(R.string.pref_key_language), null));
        assertPage(0, R.string.title_mobile_signal, R.id.nav_mobile_signal);

        final Intent started = shadowOf(app).getNextStartedService();
        assertEquals(MainService.class.getName(), started.getComponent().getClassName());
        final ServiceController<MainService> service = Robolectric.buildService(MainService.class, started).create();
        assertTrue(shadowOf(app.getSystemService(TelephonyManager.class)).getListener() instanceof PhoneSignalListener);
        assertTrue(wifiThreadAlive());
        service.destroy();
        assertFalse(wifiThreadAlive());
    }

    // Navigation
    @Test
    public void drawerSwipeAndBackSelectPages() {
        launch();
        select(R.id.nav_system_info);
        assertPage(2, R.string.title_system_info, R.id.nav_system_info);
        select(R.id.nav_wlan_signal);
        assertPage(1, R.string.title_wlan_signal, R.id.nav_wlan_signal);
        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(2);
        assertPage(2, R.string.title_system_info, R.id.nav_system_info);

        final DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        activity.onBackPressed();
        final Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        for (int frame = 0; frame < 40 && drawer.isDrawerOpen(GravityCompat.START); frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            activity.getWindow().getDecorView().draw(canvas);
        }
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertPage(2, R.string.title_system_info, R.id.nav_system_info);
        activity.onBackPressed();
        assertPage(1, R.string.title_wlan_signal, R.id.nav_wlan_signal);
        activity.onBackPressed();
        assertPage(0, R.string.title_mobile_signal, R.id.nav_mobile_signal);
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    // Share
    @Test
    public void shareItemShowsBottomSheet() {
        launch();
        select(R.id.nav_share);
        final Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof BottomSheet);
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(R.string.share_via), ((TextView) dialog.findViewById(R.id.bottom_sheet_title)).getText().toString());
    }

    // Ad
    @Test
    public void bannerFollowsNetwork() throws Exception {
        applyDevice();
        launch();
        assertTrue(adShown());
        final NetworkInfo online = app.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
        network(null);
        assertFalse(adShown());
        network(online);
        assertTrue(adShown());
    }

    // Refresh and trigger distance
    @Test
    @Config(qualifiers = "xhdpi")
    public void refreshStopsAfterThreeSecondsAndDistanceIsSet() {
        launch();
        final SwipeRefreshLayout swipe = activity.swipeRefreshLayout;
        swipe.setRefreshing(true);
        activity.onRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2999));
        assertTrue(swipe.isRefreshing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertFalse(swipe.isRefreshing());

        assertEquals(240f, (float) ReflectionHelpers.getField(swipe, "mTotalDragDistance"), 0f);
        RuntimeEnvironment.setQualifiers("+h150dp");
        final SwipeRefreshLayout low = launch().swipeRefreshLayout;
        assertEquals(300, ((View) low.getParent()).getHeight());
        assertEquals(180f, (float) ReflectionHelpers.getField(low, "mTotalDragDistance"), 0f);
    }

    // Settings menu item
    @Test
    public void eachPageConsumesSettingsItem() {
        launch();
        for (int page = 0; page < 3; page++) {
            ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(page, false);
            assertTrue(shadowOf(activity).clickMenuItem(R.id.action_settings));
        }
    }
}
