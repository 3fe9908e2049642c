// Stand-in for the support library's AlertDialog (obfuscated name): a is its builder, whose field
// a holds the items s, the click listener u, the checked item F and single choice E.
package android.support.v7.a;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;

public class e {
  public static class b {
    public CharSequence[] s;
    public DialogInterface.OnClickListener u;
    public int F = -1;
    public boolean E;
    CharSequence title;
    Drawable icon;
  }

  public static class a {
    public final b a = new b();
    private final Context context;

    public a(Context context) {
      this.context = context;
    }

    public a a(CharSequence title) {
      a.title = title;
      return this;
    }

    public a a(Drawable icon) {
      a.icon = icon;
      return this;
    }

    public o a() {
      return new o(context, a);
    }
  }
}
