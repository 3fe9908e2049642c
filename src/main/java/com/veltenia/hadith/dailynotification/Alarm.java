/*
 * Schedules a roughly daily broadcast and, on each broadcast, posts a notification for a random
 * hadith. scheduleDailyAlarm registers this receiver with AlarmManager. onReceive picks a reminder
 * line from resources and a hadith through the shared HadithDatabase instance, then builds a
 * notification whose tap opens HadithActivity on that hadith.
 */
package com.veltenia.hadith.dailynotification;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;

import com.veltenia.hadith.R;
import com.veltenia.hadith.data.HadithDatabase;
import com.veltenia.hadith.hadith.HadithActivity;

import java.util.Calendar;
import java.util.Random;

public class Alarm extends BroadcastReceiver {

  public static void scheduleDailyAlarm(Context context) {

    // Set the alarm here.
    Calendar calendar = Calendar.getInstance();
    calendar.setTimeInMillis(System.currentTimeMillis());
    // Only the hour changes here; the date, minute and second stay as they are now.
    calendar.set(Calendar.HOUR_OF_DAY, 8); //8 am

    AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    Intent intent = new Intent(context, Alarm.class);
    // Request code 0 and the same explicit intent give an equal PendingIntent on every call, so
    // calling again replaces the alarm instead of adding another.
    PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, 0);

    // Inexact repeating lets the system shift delivery to batch alarms, and RTC_WAKEUP wakes the
    // device at that wall-clock time.
    am.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
        AlarmManager.INTERVAL_DAY, pendingIntent);
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    String reminderTexts[] = context.getResources().getStringArray(R.array.randomReminderTxt);
    Random r = new Random();
    // The bound is exclusive, so value falls in 0 to 40799.
    int value = r.nextInt(40800);
    int textIndex = r.nextInt(reminderTexts.length);

    SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(context);
    int launchcount = p.getInt("app_launch_count", 0);
    // When app_launch_count is 0, the shared instance is queried without being opened from here.
    if (launchcount != 0) {
      // open the database only once the app has been launched
      HadithDatabase.instance.open(context);
    }
    Cursor c = HadithDatabase.instance.getRandomHadithCursor(value);

    // With no cursor, the broadcast ends without a notification.
    if (c == null) {
      return;
    }
    c.moveToFirst();

    // Columns are read by position: collection id, then book id as text, then hadith number.
    int colid = c.getInt(0);
    String bookid = c.getString(1);
    int hadithnum = c.getInt(2);

    c.close();

    Bundle bundle = new Bundle();
    bundle.putInt("collection_id", colid);
    bundle.putString("book_id", bookid);
    // Stored zero-based, so hadith number 7 becomes position 6.
    bundle.putInt("hadithselected", hadithnum - 1);
    bundle.putInt("cursortype", 2);
    Intent intent1 = new Intent(context, HadithActivity.class);
    intent1.putExtras(bundle);
    intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

    PendingIntent pendingNotificationIntent =
        PendingIntent.getActivity(context, 0, intent1, PendingIntent.FLAG_UPDATE_CURRENT);
    NotificationCompat.Builder mBuilder =
        new android.support.v7.app.NotificationCompat.Builder(context)
        .setSmallIcon(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? R.drawable.hadithtextonly : R.mipmap.ic_launcher)
        .setTicker(reminderTexts[textIndex])
        .setContentTitle(reminderTexts[textIndex])
        .setContentText(HadithDatabase.instance.getHadithSummary(hadithnum));
    mBuilder.setContentIntent(pendingNotificationIntent);
    mBuilder.mNotification.defaults = Notification.DEFAULT_ALL;
    mBuilder.mNotification.flags |= Notification.FLAG_SHOW_LIGHTS;
    NotificationManager nM =
        (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    // Uses id 0 every time, so each new notification replaces the previous one.
    nM.notify(0, mBuilder.build());
  }
}
