/*
 * Caches typefaces by asset name so each font is created once per process. load is synchronized
 * because a background task also calls it.
 */
package com.veltenia.hadith.text;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

public class FontLoader {
  private static final Map<String, Typeface> fonts = new HashMap<>();

  public static synchronized Typeface load(Context context, String name) {
    Typeface font = fonts.get(name);
    if (font == null) {
      font = Typeface.createFromAsset(context.getAssets(), name);
      fonts.put(name, font);
    }
    return font;
  }
}
