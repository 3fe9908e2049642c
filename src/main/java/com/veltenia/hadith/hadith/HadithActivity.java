/*
 * Shows hadiths as either a swipeable pager or a list, chosen by the hadith_view_style preference,
 * where true (the default) means pager. The launching intent's extras become args, which set the
 * toolbar titles and are handed to whichever fragment is shown. setSelectedHadith writes the
 * current position back into args, so switching style with the toolbar toggle reopens at that
 * hadith.
 */
package com.veltenia.hadith.hadith;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentManager;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.RelativeLayout;

import com.veltenia.hadith.App;
import com.veltenia.hadith.BaseActivity;
import com.veltenia.hadith.DismissClickListener;
import com.veltenia.hadith.R;
import com.veltenia.hadith.data.HadithDatabase;

public class HadithActivity extends BaseActivity {

  private SharedPreferences prefs;
  private Bundle args;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    new PreloadTask().execute();
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_basic);
    setupToolbar();
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    this.args = getIntent().getExtras();
    // Only cursor type 2, also the default when the extra is missing, gets its titles here. Other
    // types keep the toolbar title unless setActionBarTitle or setActionBarSubtitle is called.
    if (args.getInt("cursortype", 2) == 2) {
      int colId = args.getInt("collection_id");
      String bookId = args.getString("book_id");
      String collectionName = HadithDatabase.collectionNames[colId - 1];
      // look up the book title as fallback for a missing "book_title" extra
      HadithDatabase db = HadithDatabase.instance;
      String defaultTitle;
      if (db.database == null) {
        defaultTitle = "Db not found";
      } else {
        Cursor c = db.database.query("Book", new String[]{"BookName"},
            "CollectionID=" + colId + " and BookID=?", new String[]{String.valueOf(bookId)},
            null, null, null);
        if (c.moveToFirst()) {
          // For book id 3 named Prayer, the fallback is "3. Prayer"; with no matching row it is
          // null.
          defaultTitle = bookId + ". " + c.getString(0);
          c.close();
        } else {
          c.close();
          defaultTitle = null;
        }
      }
      // The extra wins when present, and the database fallback is used only when book_title is
      // absent or null.
      String bookTitle = this.args.getString("book_title", defaultTitle);

      getSupportActionBar().setTitle(collectionName);
      getSupportActionBar().setSubtitle(bookTitle);
    }

    // On recreation the fragment manager restores the fragment already in the container, so adding
    // one here would stack a second.
    if (savedInstanceState == null) {
      prefs = PreferenceManager.getDefaultSharedPreferences(this);
      boolean toggle = prefs.getBoolean("hadith_view_style", true);
      FragmentManager frm = getSupportFragmentManager();
      if (toggle) {
        frm.beginTransaction().replace(R.id.container, PagerFragment.newInstance(args)).commit();
      } else {
        frm.beginTransaction().replace(R.id.container, ListFragment.newInstance(args)).commit();
      }
    }

    if (App.showTutorial) {
      Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
      if (this instanceof HadithActivity) {
        dialog.setContentView(R.layout.tutorial_overlay_viewer);
        // Cleared so the overlay appears once, until the flag is set again.
        App.showTutorial = false;
      }
      RelativeLayout layout = (RelativeLayout) dialog.findViewById(R.id.RlOverlay);
      // 150 leaves the background roughly 60% opaque.
      layout.getBackground().setAlpha(150); // 0-255
      layout.setOnClickListener(new DismissClickListener(dialog));
      dialog.show();
    }
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {

    getMenuInflater().inflate(R.menu.menu_viewer, menu);
    return true;
  }

  public final void setSelectedHadith(int pos) {
    // Writes into args, the same bundle the toggle later passes to newInstance, so the new
    // fragment starts at this position.
    args.putInt("hadithselected", pos);
  }

  public final void setActionBarTitle(String name) {
    getSupportActionBar().setTitle(name);
  }

  public final void setActionBarSubtitle(String s) {
    getSupportActionBar().setSubtitle(s);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {

    switch (item.getItemId()) {
      case R.id.action_toggle:
        // prefs is set in onPrepareOptionsMenu, which runs before any item can be tapped, so it is
        // available here even after recreation.
        boolean toggle = prefs.getBoolean("hadith_view_style", true);

        FragmentManager frm = getSupportFragmentManager();
        if (toggle) {
          frm.beginTransaction().replace(R.id.container, ListFragment.newInstance(args)).commit();
          // The icon names the style now shown: switching from pager to list sets ic_list,
          // matching what onPrepareOptionsMenu picks.
          item.setIcon(R.drawable.ic_list);
        } else {
          frm.beginTransaction().replace(R.id.container, PagerFragment.newInstance(args)).commit();
          item.setIcon(R.drawable.ic_pager);
        }

        // The flipped value is what onCreate and onPrepareOptionsMenu read next.
        prefs.edit().putBoolean("hadith_view_style", !toggle).apply();

        return true;

      default:
        break;
    }

    return super.onOptionsItemSelected(item);
  }

  @Override
  public boolean onPrepareOptionsMenu(Menu menu) {

    prefs = PreferenceManager.getDefaultSharedPreferences(this);
    if (!prefs.getBoolean("hadith_view_style", true)) {
      menu.findItem(R.id.action_toggle).setIcon(R.drawable.ic_list);
    } else {
      menu.findItem(R.id.action_toggle).setIcon(R.drawable.ic_pager);
    }

    return super.onPrepareOptionsMenu(menu);
  }
}
