/*
 * Scrolling list of the hadiths: it starts at the hadithselected argument, reports the top row to
 * the activity whenever scrolling stops, and toggles a bookmark on long press.
 */
package com.veltenia.hadith.hadith;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

public class ListFragment extends android.support.v4.app.ListFragment {

  public static ListFragment newInstance(Bundle args) {
    ListFragment fragment = new ListFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    final HadithAdapter adapter = new HadithAdapter(getActivity(), getArguments());
    setListAdapter(adapter);
    ListView list = getListView();
    int selected = getArguments().getInt("hadithselected");
    // A missing hadithselected reads as 0, the first row.
    list.setSelection(selected);
    adapter.show(selected);
    list.setOnScrollListener(new AbsListView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE) {
          // Only the idle state reports, so the activity hears the settled top row rather than
          // every step of a scroll.
          adapter.show(view.getFirstVisiblePosition());
        }
      }

      @Override
      public void onScroll(AbsListView view, int first, int visible, int total) {
      }
    });
    list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
      @Override
      public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // The row id is the hadith's _id, which toggleBookmark keys on.
        adapter.toggleBookmark(id);
        return true;
      }
    });
  }
}
