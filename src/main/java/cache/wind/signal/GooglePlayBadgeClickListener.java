package cache.wind.signal;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Set on the about screen's store badge; a tap opens this app's page in the store.
 */
class GooglePlayBadgeClickListener implements View.OnClickListener {
    final AboutActivity activity;

    GooglePlayBadgeClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                "https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
    }
}
