// Stand-in for the support library's ActionBar (obfuscated name), over android.app.ActionBar.
package android.support.v7.a;

import android.app.ActionBar;

public class a {
  private final ActionBar bar;

  a(ActionBar bar) {
    this.bar = bar;
  }

  public void a(boolean homeAsUp) {
    bar.setDisplayHomeAsUpEnabled(homeAsUp);
  }

  public void a(CharSequence title) {
    bar.setTitle(title);
  }

  public void b(CharSequence subtitle) {
    bar.setSubtitle(subtitle);
  }

  public void b() {
    bar.show();
  }
}
