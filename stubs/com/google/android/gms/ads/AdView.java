// Stand-in for the ad SDK's banner view; not an ad service.
// A loaded request shows a grey placeholder of the ad size: no network, no ad content.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public class AdView extends TextView {
    public AdView(Context context) {
        super(context);
    }

    /** No ad is fetched, so the unit id is not needed. */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
        final float density = getResources().getDisplayMetrics().density;
        setLayoutParams(new ViewGroup.LayoutParams(
                (int) (adSize.width * density), (int) (adSize.height * density)));
    }

    /** Loads a request: shows the placeholder. */
    public void loadAd(AdRequest request) {
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.LTGRAY);
        setText("Ad");
    }

    /** Resume, pause and destroy: nothing runs between loads, so there is nothing to do. */
    public void resume() {
    }

    public void pause() {
    }

    public void destroy() {
    }
}
