// Stand-in for the support library's AppCompatActivity (obfuscated name), built on
// android.app.Activity: e() is its own delegate, whose a() is the action bar or null; a(Toolbar)
// sets the action bar; d() is the fragment manager.
package android.support.v7.a;

import android.app.ActionBar;
import android.app.Activity;
import android.support.v4.app.m;
import android.widget.Toolbar;

public class f extends Activity {
  public f e() {
    return this;
  }

  public a a() {
    ActionBar bar = getActionBar();
    return bar == null ? null : new a(bar);
  }

  public void a(Toolbar toolbar) {
    setActionBar(toolbar);
  }

  public m d() {
    return new m(this);
  }
}
