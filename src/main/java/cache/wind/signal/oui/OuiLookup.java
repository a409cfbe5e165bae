/*
 * Maps a MAC address to a vendor name using the oui.txt asset, which is read into memory on first
 * use and kept for later calls. A MAC with six hex pairs is reduced to its first six hex digits
 * and matched against fixed columns of each line. Anything that does not parse or match returns
 * the caller's fallback.
 */
package cache.wind.signal.oui;

import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class OuiLookup {
    private static final Pattern macPattern = Pattern.compile("^([0-9A-F]{2}[:-]){5}([0-9A-F]{2})$");
    /**
     * Set under the class lock on the first successful load.
     */
    private static List<String> ouiLines;
    private static final Pattern separatorPattern = Pattern.compile("[:-]");

    public static String lookupVendor(Context context, String mac, String fallback) {
        synchronized (OuiLookup.class) {
            if (ouiLines == null) {
                try {
                    ouiLines = readLines(context.getApplicationContext().getAssets().open("oui.txt"));
                } catch (IOException e) {
                    // The cache stays null, so the next call tries the load again.
                    return fallback;
                }
            }
        }
        if (!TextUtils.isEmpty(mac)) {
            mac = mac.toUpperCase();
        }
        if (!TextUtils.isEmpty(mac) && macPattern.matcher(mac).matches()) {
            // Example: 00-1a-2b-3c-4d-5e is uppercased, loses its separators and becomes 001A2B.
            mac = separatorPattern.matcher(mac).replaceAll("").substring(0, 6);
            int size = ouiLines.size();
            // the first lines of the file are a header
            for (int i = 6; i < size; i++) {
                String line = ouiLines.get(i);
                // The prefix sits at columns 2 to 7, and the vendor name runs from column 22 on.
                if (line.length() > 7 && line.substring(2, 8).equals(mac)) {
                    return line.substring(22).trim();
                }
            }
        }
        return fallback;
    }

    private static List<String> readLines(InputStream inputStream) throws IOException {
        return readLines(new InputStreamReader(inputStream));
    }

    private static List<String> readLines(Reader reader) throws IOException {
        BufferedReader bufferedReader = new BufferedReader(reader);
        List<String> lines = new ArrayList<>();
        try {
            for (String line = bufferedReader.readLine(); line != null; line = bufferedReader.readLine()) {
                lines.add(line);
            }
        } finally {
            // Closing the buffered reader also closes the asset stream, even when a read fails.
            bufferedReader.close();
        }
        return lines;
    }
}
