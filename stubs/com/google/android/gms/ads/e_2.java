// Stand-in for the ad SDK's banner view under the names the app's code calls; not an ad service.
// A loaded request shows a grey placeholder of the ad size: no network, no ad content.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public class e_2 extends TextView {
    public e_2(Context context) {
        super(context);
    }

    /** No ad is fetched, so the unit id is not needed. */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(d_2 adSize) {
        final float density = getResources().getDisplayMetrics().density;
        setLayoutParams(new ViewGroup.LayoutParams(
                (int) (adSize.width * density), (int) (adSize.height * density)));
    }

    /** Loads a request: shows the placeholder. */
    public void a(c_2 request) {
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.LTGRAY);
        setText("Ad");
    }

    /** Resume, pause and destroy: nothing runs between loads, so there is nothing to do. */
    public void a() {
    }

    public void b() {
    }

    public void c() {
    }
}
