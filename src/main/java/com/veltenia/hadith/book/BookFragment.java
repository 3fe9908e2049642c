/*
 * Lists the books of the collection in the collection_id argument and opens the reader at the
 * first hadith of the tapped book.
 */
package com.veltenia.hadith.book;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

import com.veltenia.hadith.data.HadithDatabase;
import com.veltenia.hadith.hadith.HadithActivity;

public class BookFragment extends ListFragment {

  public static BookFragment newInstance(Bundle args) {
    BookFragment fragment = new BookFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // getBooks aliases BookID as _id, so each row id is its book number and a title reads like "2.
    // Belief".
    setListAdapter(new SimpleCursorAdapter(getActivity(), android.R.layout.simple_list_item_1,
        HadithDatabase.instance.getBooks(getArguments().getInt("collection_id")),
        new String[]{"title"}, new int[]{android.R.id.text1}, 0));
  }

  @Override
  public void onListItemClick(ListView l, View v, int position, long id) {
    // The argument bundle carries collection_id along. book_id is sent as a String because
    // getHadiths binds it as a query argument, and cursortype 2 selects the per-book query.
    startActivity(new Intent(getActivity(), HadithActivity.class).putExtras(getArguments())
        .putExtra("book_id", String.valueOf(id)).putExtra("cursortype", 2)
        .putExtra("hadithselected", 0));
  }
}
