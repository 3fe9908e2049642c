/*
 * Keeps the current hadith's item view as the only child of a FrameLayout and swaps it when the
 * position changes. show is the only place that changes position, and it tells the adapter, so the
 * activity tracks what is on screen.
 */
package com.veltenia.hadith.hadith;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** One hadith at a time; a swipe moves to the next or previous one. */
public class PagerFragment extends Fragment {
  private HadithAdapter adapter;
  private FrameLayout pager;
  private int position;

  public static PagerFragment newInstance(Bundle args) {
    PagerFragment fragment = new PagerFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    adapter = new HadithAdapter(getActivity(), getArguments());
    pager = new FrameLayout(getActivity());
    final GestureDetector swipe = new GestureDetector(getActivity(),
        new GestureDetector.SimpleOnGestureListener() {
          @Override
          public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
            if (Math.abs(vx) > Math.abs(vy)) {
              // A fling to the left (negative x velocity) goes to the next hadith and one to the
              // right to the previous hadith; flings that are mostly vertical are ignored.
              show(position + (vx < 0 ? 1 : -1));
            }
            return true;
          }
        });
    pager.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        swipe.onTouchEvent(event);
        // Leaving the event unconsumed lets the view's own touch handling run, and that is what
        // detects the long press.
        return false;
      }
    });
    pager.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        adapter.toggleBookmark(adapter.getItemId(position));
        return true;
      }
    });
    show(getArguments().getInt("hadithselected"));
    return pager;
  }

  private void show(int pos) {
    // Steps past either end are dropped, so a backward swipe on the first hadith leaves it shown.
    if (pos < 0 || pos >= adapter.getCount()) {
      return;
    }
    position = pos;
    View v = adapter.getView(pos, pager.getChildAt(0), pager);
    pager.removeAllViews();
    pager.addView(v);
    adapter.show(pos);
  }
}
