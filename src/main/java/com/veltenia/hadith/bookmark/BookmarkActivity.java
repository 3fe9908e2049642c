/*
 * Hosts the bookmark list: a toolbar with an up arrow over the shared basic layout, with a
 * BookmarkFragment placed in its container.
 */
package com.veltenia.hadith.bookmark;

import android.os.Bundle;

import com.veltenia.hadith.BaseActivity;
import com.veltenia.hadith.R;

public class BookmarkActivity extends BaseActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_basic);
    setupToolbar();
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    // Skipped on recreation, where the restored fragment is kept.
    if (savedInstanceState == null) {
      getSupportFragmentManager().beginTransaction()
          .replace(R.id.container, new BookmarkFragment()).commit();
    }
  }
}
