/*
 * Puts a loaded bitmap into one view of a RemoteViews and reposts the notification so the change
 * becomes visible. A ready bitmap and a clear both go through updateBitmap, and clearing passes
 * null to empty the image. All fields must be set before the first callback.
 */
package defpackage;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.RemoteViews;

public class NotificationTarget extends Target<Bitmap> {
  public RemoteViews remoteViews;

  public int notificationId;

  public String tag;

  public Context context;

  public Notification notification;

  public int viewId;

  private void updateBitmap(@Nullable2 Bitmap resource) {
    remoteViews.setImageViewBitmap(viewId, resource);
    showNotification();
  }

  /**
   * Posting with the same tag and id replaces the shown notification instead of adding a new one.
   */
  private void showNotification() {
    NotificationManager manager =
        (NotificationManager) Checks.checkNotNull((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
    manager.notify(tag, notificationId, notification);
  }

  @Override
  public void onBitmapReady(Bitmap bitmap, Transition transition) {
    updateBitmap(bitmap);
  }

  @Override
  public void onCleared(Drawable placeholder) {
    updateBitmap(null);
  }
}
