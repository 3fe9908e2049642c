/*
 * Replaces ListPreference's platform dialog with an AppCompat AlertDialog holding a single-choice
 * list. showDialog builds and shows that dialog and stores it where getDialog returns it. It also
 * registers this preference, through reflection, for activity-destroy callbacks so that
 * onActivityDestroy can dismiss it. A chosen entry must pass the change listener before being
 * saved, and setValue keeps the summary showing the chosen label.
 */
package com.veltenia.hadith.settings;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialog;
import android.util.AttributeSet;

import java.lang.reflect.Method;

public class AppCompatListPreference extends ListPreference {
  private final Context context;
  /**
   * Null until showDialog first runs, and replaced each time the dialog is shown.
   */
  private AppCompatDialog dialog;

  public AppCompatListPreference(Context context) {
    super(context);
    this.context = context;
  }

  public AppCompatListPreference(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
  }

  @Override
  public Dialog getDialog() {
    return dialog;
  }

  @Override
  public void onActivityDestroy() {
    super.onActivityDestroy();

    // dismiss dialog to prevent leaked window exception
    if (dialog != null && dialog.isShowing()) {
      dialog.dismiss();
    }
  }

  // when the listpreference is changed
  @Override
  public void setValue(String value) {
    super.setValue(value);

    // set the summary text to the current value
    this.setSummary(getEntry());
  }

  @Override
  protected void showDialog(Bundle state) {
    CharSequence[] entries = getEntries();
    CharSequence[] entryValues = getEntryValues();
    if (entries == null || entryValues == null) {
      throw new IllegalStateException(
          "ListPreference requires an entries array and an entryValues array.");
    }

    // Gives -1 when the stored value is not among entryValues, which leaves no item checked.
    int preselect = findIndexOfValue(getValue());

    // create the dialog builder
    AlertDialog.Builder builder =
        new AlertDialog.Builder(context).setTitle(getDialogTitle()).setIcon(getDialogIcon());

    DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
      @Override
      public final void onClick(DialogInterface dialog, int which) {

        // set the new value
        if (which >= 0 && getEntryValues() != null) {
          String value = getEntryValues()[which].toString();
          // A listener returning false vetoes the change, but the dialog still closes.
          if (callChangeListener(value)) {
            // Without persistence, the picked value is not applied through setValue.
            if (isPersistent()) {
              setValue(value);
            }
          }
        }

        dialog.dismiss();
      }
    };

    // add items and current selected value as a single choice list
    builder.setSingleChoiceItems(entries, preselect, listener);

    PreferenceManager preferenceManager = getPreferenceManager();
    try {
      // registerOnActivityDestroyListener is not public, so it is looked up and opened by
      // reflection. If that fails, the stack trace is printed and the dialog still shows, but no
      // destroy callback is registered from here.
      Method method = preferenceManager.getClass().getDeclaredMethod("registerOnActivityDestroyListener",
          PreferenceManager.OnActivityDestroyListener.class);
      method.setAccessible(true);
      method.invoke(preferenceManager, this);
    } catch (Exception e) {
      e.printStackTrace();
    }
    // create the dialog and show it
    dialog = builder.create();

    // Applies dialog state saved earlier and passed in by the caller.
    if (state != null) {
      dialog.onRestoreInstanceState(state);
    }

    dialog.show();
  }
}
