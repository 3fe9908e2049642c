// Stand-in for the support library's NotificationCompat (obfuscated name): b builds a framework
// Notification from what z.d holds, with the defaults and flags set on F.
package android.support.v7.a;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.z;

public class q {
  public static class b extends z.d {
    public b(Context context) {
      super(context);
    }

    public Notification b() {
      Notification.Builder builder;
      if (Build.VERSION.SDK_INT >= 26) {
        context.getSystemService(NotificationManager.class).createNotificationChannel(
            new NotificationChannel("default", "Reminders", NotificationManager.IMPORTANCE_DEFAULT));
        builder = new Notification.Builder(context, "default");
      } else {
        builder = new Notification.Builder(context);
      }
      Notification n = builder.setSmallIcon(icon).setTicker(ticker).setContentTitle(title)
          .setContentText(text).setContentIntent(d).build();
      n.defaults = F.defaults;
      n.flags |= F.flags;
      return n;
    }
  }
}
