/*
 * Robolectric tests that reach the settings screen the way a user would: they click the settings
 * button on the main activity's first fragment and build SettingActivity from the intent that
 * click started. openSettings keeps that MainActivity in main, so later assertions can check that
 * changes made in SettingActivity reach it. click fires a preference's click listener directly and
 * returns whatever activity it started. The tests cover default values, the version screen, the
 * outside pages and how changes spread.
 */
package com.evsatra.procompass.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.widget.TextView;

import com.evsatra.procompass.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.PreferenceHelper;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    /**
     * Set by openSettings, so it is only meaningful after openSettings has run in the same test.
     */
    MainActivity main;

    SettingActivity openSettings() {
        main = MainActivityTest.start();
        main.fragments[0].rootView.findViewById(R.id.btn_setting).performClick();
        // getNextStartedActivity consumes the recorded intent, so this must be read once, right
        // after the click.
        Intent intent = shadowOf(main).getNextStartedActivity();
        // setup drives create, start and resume, so the preference screen exists before
        // findPreference is called.
        return Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
    }

    static Intent click(SettingActivity settings, int key) {
        // Keys are string resources, so the lookup goes through getString; a key with no
        // preference gives null and the next line throws.
        Preference preference = settings.findPreference(settings.getString(key));
        // Calls the listener itself instead of a UI click, so this relies on each clicked
        // preference having a click listener set.
        preference.getOnPreferenceClickListener().onPreferenceClick(preference);
        return shadowOf(settings).getNextStartedActivity();
    }

    @Test
    public void settingsButtonOpensThePreferences() {
        SettingActivity settings = openSettings();
        // Values expected on a fresh install: screen kept on, background style "2" out of three
        // choices, temperature unit "1".
        assertTrue(((CheckBoxPreference) settings.findPreference(settings.getString(R.string.key_keep_screen_on))).isChecked());
        ListPreference style = (ListPreference) settings.findPreference(settings.getString(R.string.key_backgroud_style));
        assertEquals("2", style.getValue());
        assertEquals(3, style.getEntryValues().length);
        ListPreference units = (ListPreference) settings.findPreference(settings.getString(R.string.key_temperature_units));
        assertEquals("1", units.getValue());
        // findIndexOfValue turns value "2" into a position, and the entry at that position must
        // read Fahrenheit, which ties the stored value to its label.
        assertEquals("Fahrenheit", units.getEntries()[units.findIndexOfValue("2")]);
    }

    @Test
    public void appVersionShowsTheVersionText() {
        SettingActivity settings = openSettings();
        Intent intent = click(settings, R.string.key_app_version);
        AppVersionActivity version = Robolectric.buildActivity(AppVersionActivity.class, intent).setup().get();
        assertEquals("production_1.0.3", ((TextView) version.findViewById(R.id.tv_version)).getText().toString());
    }

    @Test
    public void rateAndPolicyOpenTheirPages() {
        SettingActivity settings = openSettings();
        // The rating preference must start a market intent for this app's own package id.
        assertEquals("market://details?id=com.evsatra.procompass", click(settings, R.string.key_rating).getDataString());
        Intent policy = click(settings, R.string.key_policy);
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertEquals(settings.getString(R.string.policy_url), policy.getDataString());
    }

    @Test
    public void changesReachMainActivityAndTheWeatherTab() {
        SettingActivity settings = openSettings();
        ((CheckBoxPreference) settings.findPreference(settings.getString(R.string.key_keep_screen_on))).setChecked(false);
        ((ListPreference) settings.findPreference(settings.getString(R.string.key_backgroud_style))).setValue("1");
        ((ListPreference) settings.findPreference(settings.getString(R.string.key_temperature_units))).setValue("2");
        // The values above were set in code, with no restart, so MainActivity (still held in main)
        // must already reflect them; keepsScreenOn and backgroundOf are helpers from
        // MainActivityTest.
        assertFalse(MainActivityTest.keepsScreenOn(main));
        assertEquals(R.drawable.bg_style_1, MainActivityTest.backgroundOf(main));
        // Read back with "1" as the fallback, so a lost write would show "1" instead of "2".
        assertEquals("2", PreferenceHelper.getInstance().getString(main.getString(R.string.key_temperature_units), "1"));
    }
}
