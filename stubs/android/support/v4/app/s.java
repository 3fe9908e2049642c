// Stand-in for the support library's FragmentTransaction (obfuscated name): a(Fragment) puts the
// fragment in the screen's container (id "container"), in place of the one there; a() commits.
package android.support.v4.app;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;

public class s {
  private final Activity activity;
  private final FragmentTransaction transaction;

  s(Activity activity) {
    this.activity = activity;
    transaction = activity.getFragmentManager().beginTransaction();
  }

  public s a(Fragment fragment) {
    transaction.replace(activity.getResources().getIdentifier("container", "id",
        activity.getPackageName()), fragment);
    return this;
  }

  public int a() {
    return transaction.commit();
  }
}
