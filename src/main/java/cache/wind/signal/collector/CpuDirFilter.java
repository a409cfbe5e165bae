package cache.wind.signal.collector;

import java.io.File;
import java.io.FileFilter;
import java.util.regex.Pattern;

/**
 * Used by SignalCollector to count the cpuN folders of /sys/devices/system/cpu/.
 */
class CpuDirFilter implements FileFilter {
    final SignalCollector signalCollector;

    CpuDirFilter(SignalCollector signalCollector) {
        this.signalCollector = signalCollector;
    }

    @Override
    public boolean accept(File file) {
        return Pattern.matches("cpu[0-9]+", file.getName());
    }
}
