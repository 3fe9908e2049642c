package com.veltenia.hadith;

public final class AppResourceIds {
  public static final class StyleableIds {
    public static final int[] SeekBarPreference = {R.attr.max, R.attr.min};
  }
}
