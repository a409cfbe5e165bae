/*
 * Sets the swipe-to-refresh trigger distance once, at the first global layout when the parent's
 * height is known, then removes itself.
 */
package cache.wind.signal;

import android.os.Build;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;

class SyncDistanceListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final SwipeRefreshLayout layout;
    final MainActivity activity;

    SyncDistanceListener(MainActivity activity, SwipeRefreshLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onGlobalLayout() {
        final DisplayMetrics metrics = activity.getResources().getDisplayMetrics();

        // The distance is capped at 120 dp. With density 2 and a 1000 px parent, min(600, 240)
        // gives 240 px; a 300 px parent gives min(180, 240), which is 180 px.
        final int syncDistance = (int) Math.min(
                ((View) layout.getParent()).getHeight() * 0.6f, metrics.density * 120);
        layout.setDistanceToTriggerSync(syncDistance);

        final ViewTreeObserver viewTreeObserver = layout.getViewTreeObserver();
        // The removal method was renamed in API 16, so older releases use the old name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            viewTreeObserver.removeOnGlobalLayoutListener(this);
        } else {
            viewTreeObserver.removeGlobalOnLayoutListener(this);
        }
    }
}
