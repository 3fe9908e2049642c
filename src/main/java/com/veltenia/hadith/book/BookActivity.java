/*
 * Shows one collection's books. The collection id from the launching intent picks the toolbar
 * title, and the intent's extras are handed unchanged to a new BookFragment.
 */
package com.veltenia.hadith.book;

import android.os.Bundle;

import com.veltenia.hadith.BaseActivity;
import com.veltenia.hadith.R;
import com.veltenia.hadith.data.HadithDatabase;

public class BookActivity extends BaseActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_basic);
    setupToolbar();
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    Bundle extras = getIntent().getExtras();
    int colId = extras.getInt("collection_id");
    // Collection ids are one-based, so id 1 reads collectionNames[0].
    String title = HadithDatabase.collectionNames[colId - 1];

    getSupportActionBar().setTitle(title);

    if (savedInstanceState == null) {
      getSupportFragmentManager().beginTransaction()
          .replace(R.id.container, BookFragment.newInstance(extras)).commit();
    }
  }
}
