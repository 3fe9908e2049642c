/*
 * Copies the saved theme and text sizes from default preferences into static fields that other
 * code reads directly, so load must run before those reads.
 */
package com.veltenia.hadith.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SettingsPrefs {
  public static int themeIndex;
  public static int arabicTextSize;
  public static int englishTextSize;

  public void load(Context context) {
    SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(context);
    // The theme is stored as a string, such as "1", and parsed to an index.
    themeIndex = Integer.parseInt(p.getString("theme", "0"));
    arabicTextSize = p.getInt("arabic_text_size", 28);
    englishTextSize = p.getInt("english_text_size", 18);
  }
}
