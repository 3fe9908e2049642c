// Stand-in for the support library's NotificationCompat (obfuscated name): d is its builder, which
// holds what the notification shows; q.b builds it.
package android.support.v4.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

public class z {
  public static class d {
    protected final Context context;
    protected int icon;
    protected CharSequence ticker;
    protected CharSequence title;
    protected CharSequence text;
    public PendingIntent d;
    public Notification F = new Notification();

    public d(Context context) {
      this.context = context;
    }

    public d a(int icon) {
      this.icon = icon;
      return this;
    }

    public d c(CharSequence ticker) {
      this.ticker = ticker;
      return this;
    }

    public d a(CharSequence title) {
      this.title = title;
      return this;
    }

    public d b(CharSequence text) {
      this.text = text;
      return this;
    }

    public d a() {
      return this;
    }
  }
}
