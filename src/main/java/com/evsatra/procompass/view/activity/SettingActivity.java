/*
 * Builds a preference screen from setting_pref and connects three of its entries to click
 * listeners that each receive this activity. Each key must exist in setting_pref, because
 * findPreference returns null for a missing key and the next setOnPreferenceClickListener call
 * would then throw.
 */
package com.evsatra.procompass.view.activity;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;

import com.evsatra.procompass.R;

import unnamed.AppVersionClickListener;
import unnamed.PolicyClickListener;
import unnamed.RatingClickListener;

public class SettingActivity extends PreferenceActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.setting_pref);

        Preference pref = findPreference(getString(R.string.key_app_version));
        pref.setOnPreferenceClickListener(new AppVersionClickListener(this));

        Preference prefRating = findPreference(getString(R.string.key_rating));
        prefRating.setOnPreferenceClickListener(new RatingClickListener(this));

        Preference prefPolicy = findPreference(getString(R.string.key_policy));
        prefPolicy.setOnPreferenceClickListener(new PolicyClickListener(this));
    }
}
