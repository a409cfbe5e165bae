// Stand-in for the ad SDK's ad size under the name the app's code calls; not an ad service.
package com.google.android.gms.ads;

public final class d_2 {
    /** The standard 320x50 dp banner. */
    public static final d_2 g = new d_2(320, 50);

    final int width;
    final int height;

    d_2(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
