/*
 * Holds process-wide state in static fields: the application context, the tutorial flag and the
 * settings, which are loaded from preferences before any activity is created.
 */
package com.veltenia.hadith;

import android.app.Application;
import android.content.Context;

import com.veltenia.hadith.settings.SettingsPrefs;

public class App extends Application {
  public static boolean showTutorial = true;
  public static SettingsPrefs settings = new SettingsPrefs();
  public static Context context;

  @Override
  public void onCreate() {
    super.onCreate();
    context = this;
    settings.load(this);
  }
}
