package com.veltenia.hadith.hadith;

import android.os.AsyncTask;

import com.veltenia.hadith.App;
import com.veltenia.hadith.text.FontLoader;

/** Loads the Arabic font off the main thread, so the viewer takes it from FontLoader's cache. */
public class PreloadTask extends AsyncTask<Void, Void, Void> {
  @Override
  protected Void doInBackground(Void... params) {
    FontLoader.load(App.context, "me_quran.ttf");
    return null;
  }
}
