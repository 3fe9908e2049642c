/*
 * Shows the about screen: a toolbar with an up arrow over the shared basic layout, with an
 * AboutFragment placed in its container.
 */
package com.veltenia.hadith;

import android.os.Bundle;

public class AboutActivity extends BaseActivity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_basic);
    setupToolbar();
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    // Runs only on first creation, because after recreation the fragment manager restores the
    // fragment itself.
    if (savedInstanceState == null) {
      getSupportFragmentManager().beginTransaction()
          .replace(R.id.container, new AboutFragment()).commit();
    }
  }
}
