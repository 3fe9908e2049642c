/*
 * A preference row holding a seek bar for an integer between minValue and maxValue, snapped to
 * multiples of interval, plus a number box and a sample label whose text size follows the value.
 * Attributes are read once at construction. onBindView then points the bar and text fields at the
 * views inflated from seek_bar_preference. Each accepted move is saved with persistInt and shown
 * at once.
 */
package com.veltenia.hadith.settings;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.os.Build;
import android.preference.Preference;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.veltenia.hadith.R;
import com.veltenia.hadith.util.ThemeUtils;
import com.veltenia.hadith.text.FontLoader;

public class SeekBarPreference extends Preference implements SeekBar.OnSeekBarChangeListener {

  private TextView labelView;
  /**
   * Holds the styled attributes only until readAttributes recycles them.
   */
  private TypedArray styledAttributes;

  private TextView valueView;

  private SeekBar seekBar;

  /**
   * The bar itself runs from 0 to maxValue - minValue, and progress is offset by minValue to give
   * the stored value.
   */
  private int maxValue;
  private int minValue;

  private int interval;

  private int currentValue;
  private String labelText;

  public SeekBarPreference(Context context, AttributeSet attrs) {
    super(context, attrs);

    this.maxValue = 100;
    this.minValue = 0;

    this.interval = 1;
    this.labelText = "";

    readAttributes(context, attrs);
  }

  public SeekBarPreference(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);

    this.maxValue = 100;
    this.minValue = 0;

    this.interval = 1;
    this.labelText = "";

    readAttributes(context, attrs);
  }

  private static String getStringAttribute(AttributeSet attrs, String namespace, String name,
      String defaultValue) {
    String value = attrs.getAttributeValue(namespace, name);
    if (value == null) {
      value = defaultValue;
    }
    return value;
  }

  private void readAttributes(Context context, AttributeSet attrs) {
    this.styledAttributes =
        getContext().obtainStyledAttributes(attrs, R.styleable.SeekBarPreference);

    try {
      // Indexes 0 and 1 follow the order of attributes in the SeekBarPreference styleable.
      this.maxValue = styledAttributes.getInt(0, 100);
      this.minValue = styledAttributes.getInt(1, 0);
    } finally {
      if (styledAttributes != null) {
        styledAttributes.recycle();
      }
    }

    // The label text and interval are read as raw attributes under this namespace, not through the
    // styleable.
    String namespace = "com.veltenia.hadith.Utility.SeekBarPreference";

    this.labelText = getStringAttribute(attrs, namespace, "text", "");

    try {
      String newInterval = attrs.getAttributeValue(namespace, "interval");
      if (newInterval != null) {
        // A value that does not parse as an integer leaves interval at 1.
        this.interval = Integer.parseInt(newInterval);
      }
    } catch (Exception e) {
      // keep the default interval
    }

    // Built from the same attributes, so setEnabled and dependency changes have a bar to act on
    // before the first bind.
    this.seekBar = new SeekBar(context, attrs);
    this.seekBar.setMax(this.maxValue - this.minValue);
    this.seekBar.setOnSeekBarChangeListener(this);

    setWidgetLayoutResource(R.layout.seek_bar_preference);
  }

  @Override
  public void onBindView(View view) {
    super.onBindView(view);

    // move our seekbar to the new view we've been given
    this.seekBar = (SeekBar) view.findViewById(R.id.seekBarPrefSeekBar);

    // make sure we get the absolute max value for the seekbar
    this.seekBar.setMax(this.maxValue - this.minValue);
    // The bar found in the bound view is a different object, so the max and listener set at
    // construction are repeated here.
    this.seekBar.setOnSeekBarChangeListener(this);
    // Below Lollipop the progress is tinted with the theme colour, and the thumb is tinted only
    // from API 16.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP){
      this.seekBar.getProgressDrawable().
          setColorFilter(ThemeUtils.getThemeColor(getContext()),
              PorterDuff.Mode.SRC_IN);
      if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
        seekBar.getThumb().
            setColorFilter(ThemeUtils.getThemeColor(getContext()),
                PorterDuff.Mode.SRC_IN);
      }
    }

    try {
      // move our value box to the new view we've been given
      this.valueView = (TextView) view.findViewById(R.id.seekBarPrefValue);
      this.valueView.setText(String.valueOf(currentValue));
      this.valueView.setMinimumWidth(30);

      // move our label to the new view we've been given
      this.labelView = (TextView) view.findViewById(R.id.seekBarText);
      this.labelView.setTextSize(currentValue);
      this.labelView.setText(labelText);

      // With minValue 10 and value 25, the bar shows progress 15.
      this.seekBar.setProgress(currentValue - this.minValue);

      if (labelText.length() == 14) {
        this.labelView.setTypeface(
            FontLoader.load(getContext(), "me_quran.ttf"));
      }
    } catch (Exception e) {
      // views missing from the layout
    }
  }

  @Override
  protected View onCreateView(ViewGroup parent) {
    View view = super.onCreateView(parent);
    // The inflated row is stacked vertically, so its children, the widget area included, run top
    // to bottom.
    final LinearLayout llparent = (LinearLayout) view;
    llparent.setOrientation(LinearLayout.VERTICAL);
    return view;
  }

  @Override
  public void onDependencyChanged(Preference dependency, boolean disableDependent) {
    super.onDependencyChanged(dependency, disableDependent);

    // disable movement of seek bar according to dependency
    if (this.seekBar != null) {
      this.seekBar.setEnabled(!disableDependent);
    }
  }

  @Override
  protected Object onGetDefaultValue(TypedArray ta, int index) {
    // A default missing from the XML reads as 50.
    int defaultValue = ta.getInt(index, 50);
    return defaultValue;
  }

  @Override
  public void onProgressChanged(SeekBar seek, int value, boolean fromTouch) {
    // With minValue 0 and interval 5, progress 12 is not a multiple, so it becomes round(2.4) * 5
    // = 10; progress 13 becomes 15.
    int newValue = value + this.minValue;

    if (newValue > this.maxValue) {
      newValue = this.maxValue;
    } else if (newValue < this.minValue) {
      newValue = this.minValue;
    } else if (this.interval != 1 && newValue % this.interval != 0) {
      newValue = Math.round(((float) newValue) / this.interval) * this.interval;
    }

    // change rejected, revert to the previous value
    if (!callChangeListener(newValue)) {
      // Setting the old progress runs this method again with that value.
      seek.setProgress(currentValue - this.minValue);
      return;
    }

    // change accepted, store it
    labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, newValue);
    currentValue = newValue;
    valueView.setText(String.valueOf(newValue));
    persistInt(newValue);
  }

  @Override
  protected void onSetInitialValue(boolean restore, Object defaultValue) {
    if (restore) {
      // On restore the stored int is read, with the current field as fallback.
      currentValue = getPersistedInt(currentValue);
    } else {
      int temp = 0;
      try {
        temp = (Integer) defaultValue;
      } catch (Exception ex) {
        new StringBuilder("Invalid default value: ").append(defaultValue.toString());
      }

      // A default that is not an Integer leaves 0, which is then saved.
      persistInt(temp);
      currentValue = temp;
    }
  }

  @Override
  public void onStartTrackingTouch(final SeekBar seekBar) {
    // The sample label shows only while the thumb is held.
    labelView.setVisibility(View.VISIBLE);
  }

  @Override
  public void onStopTrackingTouch(final SeekBar seek) {
    labelView.setVisibility(View.GONE);
    // notifyChanged on release redraws the row once, not on every step.
    notifyChanged();
  }

  @Override
  public void setEnabled(boolean enabled) {
    super.setEnabled(enabled);
    seekBar.setEnabled(enabled);
  }
}
