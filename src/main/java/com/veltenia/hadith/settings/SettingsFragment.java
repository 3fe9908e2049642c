/*
 * Builds the settings screen from the settings XML and clears the search history when pref_clear
 * is tapped. A change of the theme preference re-applies the theme and restarts the activity. The
 * change listener is registered in onResume and removed in onPause, so only changes made while the
 * screen shows are handled.
 */
package com.veltenia.hadith.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.provider.SearchRecentSuggestions;
import android.widget.Toast;

import com.veltenia.hadith.R;
import com.veltenia.hadith.util.ThemeUtils;
import com.veltenia.hadith.providers.SearchSuggestionProvider;

public class SettingsFragment extends PreferenceFragment
    implements SharedPreferences.OnSharedPreferenceChangeListener {
  private SharedPreferences prefs;

  /**
   * Runs ThemeUtils.applyTheme off the main thread with the context passed to execute.
   */
  private final class ThemeApplyTask extends AsyncTask {
    private ThemeApplyTask() {
    }

    @Override
    protected final Object doInBackground(Object[] params) {
      ThemeUtils.applyTheme((Context) params[0]);
      return null;
    }
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    addPreferencesFromResource(R.xml.settings);
    prefs = getPreferenceManager().getSharedPreferences();

    Preference clearPref = findPreference("pref_clear");
    clearPref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
      @Override
      public final boolean onPreferenceClick(Preference preference) {
        SearchRecentSuggestions suggestions =
            new SearchRecentSuggestions(getActivity(), SearchSuggestionProvider.AUTHORITY,
                SearchSuggestionProvider.MODE);
        suggestions.clearHistory();
        Toast.makeText(getActivity(), getString(R.string.searchistoryremoved), Toast.LENGTH_LONG)
            .show();
        return true;
      }
    });
  }

  @Override
  public void onPause() {
    prefs.unregisterOnSharedPreferenceChangeListener(this);
    super.onPause();
  }

  @Override
  public void onResume() {
    prefs.registerOnSharedPreferenceChangeListener(this);
    super.onResume();
  }

  @Override
  public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
    if (key.equals("theme")) {
      // The stored theme value is a numeric string, parsed into SettingsPrefs.themeIndex.
      SettingsPrefs.themeIndex = Integer.parseInt(prefs.getString(key, "White"));
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP){
        new ThemeApplyTask().execute(getActivity().getBaseContext());
      }
      // From API 11, recreate rebuilds the activity in place so the new theme takes effect.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
        getActivity().recreate();
      } else {
        //hack for < api 11
        new Handler().post(new Runnable() {
          @Override
          public final void run() {
            getActivity().overridePendingTransition(0, 0);
            startActivity(getActivity().getIntent());
          }
        });
        getActivity().finish();
      }
    }
  }
}
