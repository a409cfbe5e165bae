package cache.wind.signal;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Locale;

import cache.wind.signal.fragments.SettingsFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AboutSettingsTest extends AppTestBase {
    private final Application app = RuntimeEnvironment.getApplication();

    // Settings
    @Test
    public void languageChangeAppliesLocaleAndRestartsScreens() {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        final ActivityController<SettingsActivity> settings = Robolectric.buildActivity(SettingsActivity.class).setup();
        final SettingsActivity shown = settings.get();
        final SettingsFragment fragment = (SettingsFragment) shown.getSupportFragmentManager().findFragmentById(R.id.settings_container);
        final String key = app.getString(R.string.pref_key_language);
        ((ListPreference) fragment.findPreference(key)).setValue("de_DE");

        assertEquals("de_DE", PreferenceManager.getDefaultSharedPreferences(app).getString(key, null));
        assertEquals(Locale.GERMANY, Locale.getDefault());
        assertTrue(main.isFinishing());
        final Intent restart = shadowOf(main).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        assertEquals("Mobilfunksignal", Robolectric.buildActivity(MainActivity.class, restart).setup().get().getTitle().toString());
        assertTrue(about.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown.isDestroyed());
        assertNotSame(shown, settings.get());
        assertEquals("Einstellungen", settings.get().getTitle().toString());
    }

    // About
    @Test
    public void aboutShowsTextsOpensStoreAndCloses() {
        final AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals(app.getString(R.string.about_version_format, "1.0"), text(about, R.id.versionTextView).toString());
        final Spanned link = (Spanned) text(about, R.id.developmentByTextView);
        assertEquals(1, link.getSpans(0, link.length(), URLSpan.class).length);
        final Spanned disclaimer = (Spanned) text(about, R.id.disclaimerTextView);
        final UnderlineSpan underline = disclaimer.getSpans(0, disclaimer.length(), UnderlineSpan.class)[0];
        assertEquals(0, disclaimer.getSpanStart(underline));
        assertEquals(disclaimer.length(), disclaimer.getSpanEnd(underline));

        about.findViewById(R.id.getItOnGooglePlayImageView).performClick();
        final Intent store = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("/store/apps/details", store.getData().getPath());
        assertEquals(about.getPackageName(), store.getData().getQueryParameter("id"));

        shadowOf(about).clickMenuItem(android.R.id.home);
        assertTrue(about.isFinishing());
    }

    private static CharSequence text(AboutActivity about, int id) {
        return ((TextView) about.findViewById(id)).getText();
    }
}
