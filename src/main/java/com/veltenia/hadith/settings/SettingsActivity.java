/*
 * Hosts the settings screen in an AppCompat activity with its own toolbar and an up arrow that
 * closes it. App.settings.load is called each time the screen pauses.
 */
package com.veltenia.hadith.settings;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.veltenia.hadith.App;
import com.veltenia.hadith.R;
import com.veltenia.hadith.util.ThemeUtils;

public class SettingsActivity extends AppCompatActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Set before super.onCreate so the layout inflates with this theme.
    setTheme(ThemeUtils.getThemeStyle());
    super.onCreate(savedInstanceState);
    setContentView(R.layout.settings);
    Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
    // Clears any views in the toolbar before it becomes the action bar.
    toolbar.removeAllViews();
    setSupportActionBar(toolbar);

    if (getSupportActionBar() != null) {
      getSupportActionBar().show();

      //back button
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);

      setTitle("Settings");
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        finish();
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
    App.settings.load(this);
  }
}
