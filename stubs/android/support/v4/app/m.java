// Stand-in for the support library's FragmentManager (obfuscated name), over the activity's
// android.app.FragmentManager: a() begins a transaction.
package android.support.v4.app;

import android.app.Activity;

public class m {
  private final Activity activity;

  public m(Activity activity) {
    this.activity = activity;
  }

  public s a() {
    return new s(activity);
  }
}
