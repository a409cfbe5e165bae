/*
 * Stops the main screen's pull-to-refresh spinner when run; the refresh handler posts it with a
 * delay.
 */
package cache.wind.signal;

class RefreshStopper implements Runnable {
    final MainActivity activity;

    RefreshStopper(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.swipeRefreshLayout.setRefreshing(false);
    }
}
