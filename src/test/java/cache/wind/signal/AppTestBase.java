package cache.wind.signal;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.Properties;

import cache.wind.signal.collector.SignalCollector;

/**
 * Each test gets a new collector (the singleton outlives Robolectric's per-test application) and the
 * start's device file, which a test may change before {@link #applyDevice()}.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected Properties device;

    @Before
    public void resetCollector() throws Exception {
        ReflectionHelpers.setStaticField(SignalCollector.class, "instance", null);
        device = StartApp.load("stubs/device.properties");
    }

    protected void applyDevice() throws Exception {
        StartApp.applyDevice(device);
    }
}
