/*
 * Start screen: each creation bumps a stored launch counter, opens the hadith database, schedules
 * the daily alarm and lists the collection names. Tapping a collection starts BookActivity with
 * its 1-based id, and the options menu opens bookmarks, settings or about.
 */
package com.veltenia.hadith;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.veltenia.hadith.book.BookActivity;
import com.veltenia.hadith.bookmark.BookmarkActivity;
import com.veltenia.hadith.dailynotification.Alarm;
import com.veltenia.hadith.data.HadithDatabase;
import com.veltenia.hadith.settings.SettingsActivity;

public class MainActivity extends BaseActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_basic);
    setupToolbar();
    SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(this);
    // Read, increment, write: a missing key counts as 0, so the first launch stores 1.
    p.edit().putInt("app_launch_count", p.getInt("app_launch_count", 0) + 1).apply();
    // Opened here, before the list and later screens query it; open returns at once if the
    // database is already open.
    HadithDatabase.instance.open(this);
    Alarm.scheduleDailyAlarm(this);

    ListView list = new ListView(this);
    list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
        HadithDatabase.collectionNames));
    list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Collection ids are 1-based while list positions start at 0, so the second row (position
        // 1) sends collection_id 2, which is Sahih Muslim at collectionNames[1].
        startActivity(new Intent(MainActivity.this, BookActivity.class)
            .putExtra("collection_id", position + 1));
      }
    });
    ((ViewGroup) findViewById(R.id.container)).addView(list);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_main, menu);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case R.id.action_bookmarks:
        startActivity(new Intent(this, BookmarkActivity.class));
        return true;
      case R.id.action_settings:
        startActivity(new Intent(this, SettingsActivity.class));
        return true;
      case R.id.action_about:
        startActivity(new Intent(this, AboutActivity.class));
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }
}
