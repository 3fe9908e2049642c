/*
 * Maps the stored theme index to a style, 0 to AppTheme and 1 to AppTheme_Dark, and reads that
 * style's accent color; any other index throws out of bounds.
 */
package com.veltenia.hadith.util;

import android.content.Context;
import android.content.res.TypedArray;

import com.veltenia.hadith.R;
import com.veltenia.hadith.settings.SettingsPrefs;

public class ThemeUtils {
  private static final int[] STYLES = {R.style.AppTheme, R.style.AppTheme_Dark};

  public static int getThemeStyle() {
    return STYLES[SettingsPrefs.themeIndex];
  }

  public static int getThemeColor(Context context) {
    TypedArray a = context.obtainStyledAttributes(getThemeStyle(), new int[]{R.attr.colorAccent});
    int color = a.getColor(0, 0);
    // The TypedArray is recycled once the color has been read.
    a.recycle();
    return color;
  }

  public static void applyTheme(Context context) {
    context.setTheme(getThemeStyle());
  }
}
