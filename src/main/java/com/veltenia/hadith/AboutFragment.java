/*
 * Builds the about screen as one padded TextView whose text is the about_text string, filled first
 * with the app name and then with the installed version name.
 */
package com.veltenia.hadith;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class AboutFragment extends Fragment {

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    String version;
    try {
      version = getActivity().getPackageManager()
          .getPackageInfo(getActivity().getPackageName(), 0).versionName;
    } catch (PackageManager.NameNotFoundException e) {
      // If the lookup fails, an empty version fills that slot so the text still formats.
      version = "";
    }
    TextView text = new TextView(getActivity());
    text.setPadding(32, 32, 32, 32);
    text.setText(getString(R.string.about_text, getString(R.string.app_name), version));
    return text;
  }
}
