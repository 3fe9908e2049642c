/*
 * Base activity that applies the stored theme, sets up the toolbar on request and closes the
 * screen when the toolbar's home button is pressed.
 */
package com.veltenia.hadith;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.veltenia.hadith.util.ThemeUtils;

public class BaseActivity extends AppCompatActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // The theme has to be set before super.onCreate so that the window and AppCompat views are
    // built with it.
    setTheme(ThemeUtils.getThemeStyle());
    super.onCreate(savedInstanceState);
  }

  protected void setupToolbar() {
    setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      finish();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }
}
