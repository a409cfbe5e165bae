// Stand-in for a Play services internal: the string encoder of certificate bytes.
package bytes;

import java.nio.charset.StandardCharsets;

public final class StringByteEncoder {
    public static byte[] encode(String s) {
        return s.getBytes(StandardCharsets.ISO_8859_1);
    }
}
