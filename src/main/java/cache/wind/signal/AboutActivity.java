/*
 * Shows the about screen: a toolbar with an up arrow, a version line, a tappable developer credit
 * built from an HTML link, an underlined disclaimer naming the app, and a store badge whose clicks
 * go to a separate listener. Both a language change and the up arrow close the screen rather than
 * rebuilding it.
 */
package cache.wind.signal;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.UnderlineSpan;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

public class AboutActivity extends BaseActivity {
    /**
     * Closes instead of recreating, so the screen appears in the new language only when it is
     * opened again.
     */
    @Override
    public void onLanguageChanged() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // The manifest label is loaded once and cached; this follows the chosen language.
        setTitle(R.string.title_about);

        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // setElevation exists only from Lollipop, so older devices keep a flat toolbar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            toolbar.setElevation(4.0f);

        final android.support.v7.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
            actionBar.setDisplayHomeAsUpEnabled(true);

        ((TextView) findViewById(R.id.versionTextView)).setText(
                getString(R.string.about_version_format, "1.0"));

        final TextView developmentByTextView =
                (TextView) findViewById(R.id.developmentByTextView);
        // The movement method is what lets the anchor produced by Html.fromHtml respond to taps.
        developmentByTextView.setMovementMethod(LinkMovementMethod.getInstance());
        developmentByTextView.setText(Html.fromHtml(getString(R.string.about_development_by_format,
                "<a href=\"https://play.google.com/store/apps/dev?id=0000000000000000000\">" +
                        "Example Developer" +
                        "</a>")));

        final SpannableString ss = new SpannableString(
                getString(R.string.about_disclaimer_format, getString(R.string.app_name)));
        // The span runs from index 0 to the string's length, so the whole disclaimer is
        // underlined.
        ss.setSpan(new UnderlineSpan(), 0, ss.length(), 0);
        ((TextView) findViewById(R.id.disclaimerTextView)).setText(ss);

        ((ImageView) findViewById(R.id.getItOnGooglePlayImageView))
                .setOnClickListener(new GooglePlayBadgeClickListener(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                //go home
                finish();
                break;
        }
        // Super still runs for every item, including home after finish has been called.
        return super.onOptionsItemSelected(item);
    }
}
