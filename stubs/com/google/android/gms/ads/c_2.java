// Stand-in for the ad SDK's ad request under the names the app's code calls; not an ad service.
package com.google.android.gms.ads;

public final class c_2 {
    /** Builds a request. */
    public static final class a_2 {
        public c_2 a() {
            return new c_2();
        }
    }
}
