package cache.wind.signal;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.util.ReflectionHelpers;

import java.util.Properties;

import cache.wind.signal.collector.SignalCollector;

/**
 * Each test gets a new collector (the singleton outlives Robolectric's per-test application) and the
 * start's device file, which a test may change before {@link #applyDevice()}. A service it starts is
 * destroyed after it, which ends the service's Wi-Fi thread.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected Properties device;
    protected ServiceController<MainService> service;

    @Before
    public void resetCollector() throws Exception {
        ReflectionHelpers.setStaticField(SignalCollector.class, "instance", null);
        device = StartApp.load("stubs/device.properties");
    }

    @After
    public void destroyService() {
        if (service != null)
            service.destroy();
    }

    protected void applyDevice() throws Exception {
        StartApp.applyDevice(device);
    }

    /** Applies the device and creates MainService, which registers the app's listeners. */
    protected void startService() throws Exception {
        applyDevice();
        service = Robolectric.buildService(MainService.class).create();
    }
}
