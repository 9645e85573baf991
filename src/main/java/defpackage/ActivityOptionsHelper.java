/*
 * Wraps ActivityOptions so callers can read launch bounds and turn the options into a Bundle. The
 * base class returns null for both. ActivityOptionsImpl delegates to the ActivityOptions it holds.
 * Launch bounds are read through the Api24 holder, and only when the running SDK is at least 24.
 */
package defpackage;

import android.app.ActivityOptions;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ActivityOptionsHelper {
   @Nullable
   public Rect getLaunchBounds() {
      return null;
   }

   public Bundle toBundle() {
      return null;
   }

   @RequiresApi(21)
   public static class Api21 {
   }

   @RequiresApi(23)
   public static class Api23 {
   }

   @RequiresApi(24)
   public static class Api24 {
      public static Rect getLaunchBounds(ActivityOptions options) {
         return options.getLaunchBounds();
      }
   }

   @RequiresApi(33)
   public static class Api33 {
   }

   @RequiresApi(34)
   public static class Api34 {
   }

   public static class ActivityOptionsImpl extends ActivityOptionsHelper {
      public ActivityOptions options;

      @Override
      public Rect getLaunchBounds() {
         // Below API 24 the platform ActivityOptions has no getLaunchBounds, so null is returned
         // instead of calling it.
         if (Build.VERSION.SDK_INT < 24) {
            return null;
         } else {
            Rect launchBounds = Api24.getLaunchBounds(this.options);
            return launchBounds;
         }
      }

      @Override
      public Bundle toBundle() {
         // The options field must be set before this call; if it is null this line throws
         // NullPointerException.
         Bundle bundle = this.options.toBundle();
         return bundle;
      }
   }

   /**
    * Source retention means this marker is dropped from compiled classes and is not visible
    * through reflection.
    */
   @Retention(RetentionPolicy.SOURCE)
   @RestrictTo(RestrictTo.Scope.LIBRARY)
   public @interface LibraryOnly {
   }
}
