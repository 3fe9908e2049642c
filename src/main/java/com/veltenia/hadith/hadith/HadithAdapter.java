/*
 * Binds hadith rows to the item layout shared by HadithActivity's pager and list views, opening
 * its own cursor from the argument bundle. Over bookmarks, rows can come from different books, so
 * showing a row also updates the action bar.
 */
package com.veltenia.hadith.hadith;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.veltenia.hadith.R;
import com.veltenia.hadith.data.HadithDatabase;
import com.veltenia.hadith.settings.SettingsPrefs;
import com.veltenia.hadith.text.FontLoader;

/** The hadiths that PagerFragment and ListFragment show, with what both do for the activity. */
class HadithAdapter extends CursorAdapter {
  private final HadithActivity activity;
  private final boolean bookmarks;

  /**
   * The context must be a HadithActivity, or the cast throws.
   */
  HadithAdapter(Context activity, Bundle args) {
    super(activity, HadithDatabase.instance.getHadiths(args), 0);
    this.activity = (HadithActivity) activity;
    bookmarks = args.getInt("cursortype", 2) == HadithDatabase.BOOKMARKS;
  }

  @Override
  public View newView(Context context, Cursor cursor, ViewGroup parent) {
    View v = LayoutInflater.from(context).inflate(R.layout.hadith_item, parent, false);
    TextView arabic = (TextView) v.findViewById(R.id.arabic);
    arabic.setTypeface(FontLoader.load(context, "me_quran.ttf"));
    // Text sizes come from SettingsPrefs' static fields at the moment each view is inflated.
    arabic.setTextSize(SettingsPrefs.arabicTextSize);
    ((TextView) v.findViewById(R.id.english)).setTextSize(SettingsPrefs.englishTextSize);
    return v;
  }

  @Override
  public void bindView(View v, Context context, Cursor c) {
    ((TextView) v.findViewById(R.id.number)).setText(context.getString(R.string.hadith_number, c.getInt(3)));
    ((TextView) v.findViewById(R.id.arabic)).setText(c.getString(4));
    ((TextView) v.findViewById(R.id.english)).setText(c.getString(5));
  }

  /** Tells the activity which hadith is on screen; over the bookmarks, its collection and book. */
  void show(int position) {
    activity.setSelectedHadith(position);
    Cursor c = getCursor();
    if (bookmarks && c.moveToPosition(position)) {
      // A bookmark row from collection 1, book 2 named Belief gives the title Sahih al-Bukhari and
      // the subtitle "2. Belief".
      activity.setActionBarTitle(HadithDatabase.collectionNames[c.getInt(1) - 1]);
      activity.setActionBarSubtitle(c.getString(2) + ". " + c.getString(6));
    }
  }

  void toggleBookmark(long id) {
    Toast.makeText(activity, HadithDatabase.instance.toggleBookmark(id) ? R.string.bookmark_added
        : R.string.bookmark_removed, Toast.LENGTH_SHORT).show();
  }
}
