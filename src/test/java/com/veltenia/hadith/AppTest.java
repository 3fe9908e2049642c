/*
 * End-to-end Robolectric tests that drive the real screens from MainActivity: collections and
 * books, reading and swiping, switching view style, bookmarks, the alarm notification, theme and
 * text-size settings, and search history. JUnit builds a new instance per test, so each test gets
 * a freshly set-up MainActivity, and it follows each started activity by reading the next started
 * intent and building that activity from it.
 */
package com.veltenia.hadith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.provider.SearchRecentSuggestions;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.veltenia.hadith.book.BookActivity;
import com.veltenia.hadith.bookmark.BookmarkActivity;
import com.veltenia.hadith.dailynotification.Alarm;
import com.veltenia.hadith.data.HadithDatabase;
import com.veltenia.hadith.hadith.HadithActivity;
import com.veltenia.hadith.providers.SearchSuggestionProvider;
import com.veltenia.hadith.settings.AppCompatListPreference;
import com.veltenia.hadith.settings.SettingsActivity;
import com.veltenia.hadith.text.FontLoader;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
  private MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
  private SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(main);

  /**
   * Asserts that the last activity started from `from` has the given type, then builds it from
   * that same intent so it gets the same extras.
   */
  private <T extends Activity> ActivityController<T> next(Activity from, Class<T> type) {
    Intent intent = shadowOf(from).getNextStartedActivity();
    assertEquals(type.getName(), intent.getComponent().getClassName());
    return Robolectric.buildActivity(type, intent).setup();
  }

  private <T extends Activity> T menu(int item, Class<T> type) {
    shadowOf(main).clickMenuItem(item);
    return next(main, type).get();
  }

  /**
   * These screens put their content in R.id.container as its first child.
   */
  private static View shown(Activity activity) {
    return ((ViewGroup) activity.findViewById(R.id.container)).getChildAt(0);
  }

  private static ListView list(Activity activity) {
    return (ListView) activity.findViewById(android.R.id.list);
  }

  private static String number(Activity reader) {
    return ((TextView) shown(reader).findViewById(R.id.number)).getText().toString();
  }

  /**
   * Sends down, move and up events 10 ms apart at a fixed y, which the pager's gesture detector
   * reads as a horizontal fling; going from 400 to 50 is leftward, to the next hadith.
   */
  private static void swipe(View view, float fromX, float toX) {
    long t = SystemClock.uptimeMillis();
    view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 9, 0));
    view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 9, 0));
    view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, toX, 9, 0));
  }

  private static void toggle(Activity reader) {
    shadowOf(reader).clickMenuItem(R.id.action_toggle);
    // Idling the main looper runs work the toggle posted, before the test checks the result.
    shadowOf(Looper.getMainLooper()).idle();
  }

  private static void longPress(ListView list, int position) {
    // Calls the long-click listener directly with the row's id, because it needs no row view.
    list.getOnItemLongClickListener().onItemLongClick(list, null, position, list.getItemIdAtPosition(position));
  }

  /** Opens Sahih al-Bukhari's second book, Belief, from the start. */
  private HadithActivity openBelief() {
    // Position 0 is collection 1, and the book list's position 1 with id 2 is book 2, which the
    // reader receives as book_id "2".
    ListView collections = (ListView) shown(main);
    collections.performItemClick(null, 0, 0);
    BookActivity books = next(main, BookActivity.class).get();
    assertEquals("Sahih al-Bukhari", books.getSupportActionBar().getTitle());
    assertEquals(2, list(books).getCount());
    list(books).performItemClick(null, 1, 2);
    return next(books, HadithActivity.class).get();
  }

  private ActivityController<SettingsActivity> openSettings() {
    shadowOf(main).clickMenuItem(R.id.action_settings);
    return next(main, SettingsActivity.class);
  }

  @Test
  public void startCountsItselfSchedulesTheAlarmAndOpensACollection() {
    // Only one onCreate has run, so the stored counter is 1.
    assertEquals(1, prefs.getInt("app_launch_count", 0));
    ShadowAlarmManager alarms = shadowOf((AlarmManager) main.getSystemService(Context.ALARM_SERVICE));
    assertEquals(1, alarms.getScheduledAlarms().size());
    assertEquals(AlarmManager.INTERVAL_DAY, alarms.peekNextScheduledAlarm().getIntervalMs());
    ((ListView) shown(main)).performItemClick(null, 1, 1);
    // Row 1 maps to collection_id 2 through MainActivity's 1-based conversion.
    BookActivity books = next(main, BookActivity.class).get();
    assertEquals(2, books.getIntent().getIntExtra("collection_id", 0));
    assertEquals("Sahih Muslim", books.getSupportActionBar().getTitle());
  }

  @Test
  public void aboutShowsNameAndVersion() {
    TextView about = (TextView) shown(menu(R.id.action_about, AboutActivity.class));
    assertTrue(about.getText().toString().startsWith("Hadith\nVersion 1.0"));
  }

  @Test
  public void readerShowsTheBookAndSwipesThroughIt() {
    // Forces the tutorial dialog to appear so that dismissing it can be checked.
    App.showTutorial = true;
    HadithActivity reader = openBelief();
    assertEquals("2. Belief", reader.getSupportActionBar().getSubtitle());
    Dialog tutorial = ShadowDialog.getLatestDialog();
    tutorial.findViewById(R.id.RlOverlay).performClick();
    assertFalse(tutorial.isShowing());
    assertFalse(App.showTutorial);

    assertEquals("Hadith 1", number(reader));
    TextView arabic = (TextView) shown(reader).findViewById(R.id.arabic);
    assertTrue(arabic.getText().toString().startsWith("بني الإسلام"));
    // assertSame holds because FontLoader hands back its cached instance for the same name.
    assertSame(FontLoader.load(reader, "me_quran.ttf"), arabic.getTypeface());
    assertTrue(((TextView) shown(reader).findViewById(R.id.english)).getText().toString().contains("Islam is based"));
    swipe(shown(reader), 400, 50);
    assertEquals("Hadith 2", number(reader));
    // Two backward swipes from Hadith 2: the first reaches Hadith 1 and the second is dropped at
    // the start.
    swipe(shown(reader), 50, 400);
    swipe(shown(reader), 50, 400);
    assertEquals("Hadith 1", number(reader));
  }

  @Test
  public void toggleSwitchesStyleAtTheSameHadith() {
    HadithActivity reader = openBelief();
    // Moves to position 1 so the test can check that the position survives the style switch in
    // both directions.
    swipe(shown(reader), 400, 50);
    toggle(reader);
    assertEquals(1, list(reader).getSelectedItemPosition());
    // The style flag is saved in preferences and is false while the list is shown.
    assertFalse(prefs.getBoolean("hadith_view_style", true));
    toggle(reader);
    assertEquals("Hadith 2", number(reader));
    assertTrue(prefs.getBoolean("hadith_view_style", true));
  }

  @Test
  public void longPressBookmarksAndTheBookmarksOpenInTheReader() {
    HadithActivity reader = openBelief();
    // Long-pressing the pager bookmarks hadith 1; after the switch to the list, long-pressing row
    // 2 bookmarks hadith 3.
    shown(reader).performLongClick();
    assertEquals("Bookmark added", ShadowToast.getTextOfLatestToast());
    toggle(reader);
    longPress(list(reader), 2);

    BookmarkActivity bookmarks = menu(R.id.action_bookmarks, BookmarkActivity.class);
    ListView rows = list(bookmarks);
    // Two bookmarks in insertion order, so row 1 is hadith 3.
    assertEquals(2, rows.getCount());
    View row = rows.getAdapter().getView(1, null, rows);
    assertEquals("Sahih al-Bukhari, book 2, hadith 3", ((TextView) row.findViewById(android.R.id.text1)).getText());
    rows.performItemClick(null, 1, 0);
    HadithActivity over = next(bookmarks, HadithActivity.class).get();
    // The reader over bookmarks takes its title and subtitle from the row it shows.
    assertEquals("Sahih al-Bukhari", over.getSupportActionBar().getTitle());
    assertEquals("2. Belief", over.getSupportActionBar().getSubtitle());
    // Hadith 3 is already bookmarked, so long-pressing it removes it and leaves one bookmark.
    longPress(list(over), 1);
    assertEquals("Bookmark removed", ShadowToast.getTextOfLatestToast());
    assertEquals(1, list(menu(R.id.action_bookmarks, BookmarkActivity.class)).getCount());
  }

  @Test
  public void alarmNotifiesTheHadithThatItsTapOpens() {
    NotificationManager nm = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
    // The pick is random, so the check repeats to cover several hadiths.
    for (int i = 0; i < 20; i++) {
      new Alarm().onReceive(main, new Intent());
      Notification n = shadowOf(nm).getNotification(0);
      String title = n.extras.getString(Notification.EXTRA_TITLE);
      assertTrue(Arrays.asList(main.getResources().getStringArray(R.array.randomReminderTxt)).contains(title));
      Intent open = shadowOf(n.contentIntent).getSavedIntent();
      Cursor c = HadithDatabase.instance.getHadiths(open.getExtras());
      assertTrue(c.moveToPosition(open.getIntExtra("hadithselected", -1)));
      // The notification text must be the start of that hadith's English text.
      assertTrue(c.getString(5).startsWith(n.extras.getCharSequence(Notification.EXTRA_TEXT).toString()));
    }
    nm.cancelAll();
    // With a zero launch count and no open database, the receiver is expected to post nothing.
    prefs.edit().putInt("app_launch_count", 0).commit();
    HadithDatabase.instance.database = null;
    new Alarm().onReceive(main, new Intent());
    assertEquals(0, shadowOf(nm).size());
  }

  @Test
  public void choosingAThemeStoresItAndRecreatesTheScreens() {
    ActivityController<SettingsActivity> controller = openSettings();
    SettingsActivity settings = controller.get();
    AppCompatListPreference theme = (AppCompatListPreference) ((PreferenceFragment) settings
        .getFragmentManager().findFragmentById(R.id.settings_fragment)).findPreference("theme");
    // Row 0 of the settings list is the theme preference, and clicking it opens its choice dialog.
    list(settings).performItemClick(null, 0, 0);
    ListView choices = ((AlertDialog) theme.getDialog()).getListView();
    assertEquals(0, choices.getCheckedItemPosition());
    choices.performItemClick(null, 1, 1);
    // Lets work posted by the choice run before the checks.
    shadowOf(Looper.getMainLooper()).idle();

    assertEquals("1", prefs.getString("theme", null));
    assertEquals("Dark", theme.getSummary());
    // A different activity instance shows the settings screen was recreated.
    assertNotSame(settings, controller.get());
    assertEquals(R.style.AppTheme_Dark, (int) shadowOf(controller.get()).callGetThemeResId());
    assertEquals(R.style.AppTheme_Dark, (int) shadowOf(openBelief()).callGetThemeResId());
  }

  @Test
  public void textSizeSetInSettingsIsTheReadersSize() {
    ActivityController<SettingsActivity> controller = openSettings();
    ((SeekBar) list(controller.get()).getChildAt(1).findViewById(R.id.seekBarPrefSeekBar)).setProgress(10);
    // Progress 10 on the Arabic size bar is expected to store 32.
    assertEquals(32, prefs.getInt("arabic_text_size", 0));
    controller.pause();
    TextView arabic = (TextView) shown(openBelief()).findViewById(R.id.arabic);
    // setTextSize takes sp and getTextSize returns pixels, so 32 is scaled by scaledDensity.
    assertEquals(32 * main.getResources().getDisplayMetrics().scaledDensity, arabic.getTextSize(), 0.01);
  }

  @Test
  public void savedQueriesAreSuggestedUntilCleared() throws InterruptedException {
    SettingsActivity settings = openSettings().get();
    new SearchRecentSuggestions(main, SearchSuggestionProvider.AUTHORITY, SearchSuggestionProvider.MODE)
        .saveRecentQuery("prayer", null);
    Uri uri = Uri.parse("content://" + SearchSuggestionProvider.AUTHORITY + "/search_suggest_query");
    int count = 0;
    // Recent queries are saved off the calling thread, so the provider is polled every 20 ms, for
    // up to 100 tries or about two seconds.
    for (int i = 0; i < 100 && count == 0; i++) {
      Thread.sleep(20);
      count = main.getContentResolver().query(uri, null, null, new String[]{"pra"}, null).getCount();
    }
    assertEquals(1, count);
    // Row 3 of the settings list clears the search history.
    list(settings).performItemClick(null, 3, 3);
    assertEquals("Search history cleared", ShadowToast.getTextOfLatestToast());
    assertEquals(0, main.getContentResolver().query(uri, null, null, new String[]{"pra"}, null).getCount());
  }
}
