package com.veltenia.hadith;

import android.os.Bundle;

public class AboutActivity extends BaseActivity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_basic);
    setupToolbar();
    e().a().a(true);
    // Add the fragment only on first creation; a restored instance already has it.
    if (savedInstanceState == null) {
      d().a().a(new AboutFragment()).a();
    }
  }
}
