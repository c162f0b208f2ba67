/*
 * Loads the preference screen from R.xml.settings and then adjusts a few entries: a seasonal
 * category, two mascot checkboxes when defaultIconTheme is 21, and the summary of the date-format
 * switch. That summary is kept in step through a change listener. The Context given to the
 * constructor is used to build a SubscriptionManager.
 */
package com.calridor.futbolLigaMexicana;

import android.content.Context;
import android.os.Bundle;

import androidx.preference.CheckBoxPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SwitchPreferenceCompat;

import java.util.Calendar;

public class SettingsFragment extends PreferenceFragmentCompat {

    Context context;
    int division;

    SettingsFragment(int division, Context thisContext) {
        this.division = division;
        this.context = thisContext;
    }

    /** Used when the system re-creates the fragment; the context is then taken in onCreatePreferences. */
    public SettingsFragment() {
        this(LeagueUtils.cachedLevel, null);
    }

    /**
     * Runs when the date-format switch changes. It picks usingDDMM when isChecked() is true and usingMMDD
     * otherwise, the reverse of the mapping in onCreatePreferences. Returning true lets the change
     * be saved.
     */
    private boolean onDateFormatChanged(Preference preference,  Object newValue) {
        SwitchPreferenceCompat dateFormatPref = (SwitchPreferenceCompat) preference;
        if (dateFormatPref.isChecked()) {
            dateFormatPref.setSummary(this.getString(R.string.usingDDMM));
        } else {
            dateFormatPref.setSummary(this.getString(R.string.usingMMDD));
        }

        return true;
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.settings, rootKey);

        Calendar cal = Calendar.getInstance();
        if (this.context == null) this.context = requireContext();
        SubscriptionManager subMgr = new SubscriptionManager(this.context);
        subMgr.getSupportedLeagues();
        // Calendar.MONTH is zero-based, so 3 to 6 covers April through July, in years where year
        // minus 2022 is a multiple of 4. E.g. June 2026 gives (2026-2022)%4 = 0 and month 5, so
        // the category is reached.
        if (((cal.get(Calendar.YEAR) - 2022) % 4 == 0) && (cal.get(Calendar.MONTH) > 2 && cal.get(Calendar.MONTH) < 7)) {
            PreferenceCategory wcp_settings = findPreference("wcp_soccer_options");
            // findPreference returns null when the key is absent from the XML, hence the checks
            // before each use.
            if (wcp_settings != null) {
                wcp_settings.setVisible(true);
            }
        }

        if (LeagueUtils.defaultIconTheme == 21) {
            CheckBoxPreference splashMascotPref = findPreference("useSplashMascot_1002");
            if (splashMascotPref != null) {
                splashMascotPref.setVisible(true);
            }
            CheckBoxPreference resultsMascotPref = findPreference("useResultsMascot_1002");
            if (resultsMascotPref != null) {
                resultsMascotPref.setVisible(true);
            }
        }

        SwitchPreferenceCompat dateFormatPref = findPreference("dateFormatMMDD");
        if (dateFormatPref != null) {
            if (dateFormatPref.isChecked()) {
                dateFormatPref.setSummary(this.getString(R.string.usingMMDD));
            } else {
                dateFormatPref.setSummary(this.getString(R.string.usingDDMM));
            }

            dateFormatPref.setOnPreferenceChangeListener((preference, val) -> this.onDateFormatChanged(preference, val));
        }
    }
}
