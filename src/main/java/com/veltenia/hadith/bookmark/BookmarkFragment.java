/*
 * Shows the bookmarked hadiths as two-line rows, giving each one's place and the start of its
 * English text; tapping a row opens the reader over the same bookmark list at that row.
 */
package com.veltenia.hadith.bookmark;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import com.veltenia.hadith.R;
import com.veltenia.hadith.data.HadithDatabase;
import com.veltenia.hadith.hadith.HadithActivity;

public class BookmarkFragment extends ListFragment {
  /**
   * The same bundle feeds both this list's query and the reader's, so a row position here is the
   * same hadith there.
   */
  private final Bundle args = new Bundle();

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    args.putInt("cursortype", HadithDatabase.BOOKMARKS);
    setEmptyText(getString(R.string.no_bookmarks));
  }

  @Override
  public void onResume() {
    super.onResume();
    // Rebuilt on every resume, so bookmarks added or removed in the reader show when the user
    // comes back.
    SimpleCursorAdapter adapter = new SimpleCursorAdapter(getActivity(),
        android.R.layout.simple_list_item_2, HadithDatabase.instance.getHadiths(args),
        new String[]{"CollectionID", "English"}, new int[]{android.R.id.text1, android.R.id.text2}, 0);
    adapter.setViewBinder(new SimpleCursorAdapter.ViewBinder() {
      @Override
      public boolean setViewValue(View view, Cursor c, int column) {
        // Indexes follow HadithDatabase's columns: 1 CollectionID, 2 BookID, 3 Number, 5 English.
        // Collection 1, book 2, number 3 becomes "Sahih al-Bukhari, book 2, hadith 3"; text2 gets
        // at most 100 characters.
        String english = c.getString(5);
        ((TextView) view).setText(column == 1 ? getString(R.string.bookmark_title,
            HadithDatabase.collectionNames[c.getInt(1) - 1], c.getString(2), c.getInt(3))
            : english.substring(0, Math.min(100, english.length())));
        return true;
      }
    });
    setListAdapter(adapter);
  }

  @Override
  public void onListItemClick(ListView l, View v, int position, long id) {
    startActivity(new Intent(getActivity(), HadithActivity.class).putExtras(args)
        .putExtra("hadithselected", position));
  }
}
