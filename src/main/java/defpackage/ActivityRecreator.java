/*
 * Recreates an activity on older platform levels by reaching into the framework's ActivityThread
 * through reflection. From API 28 it simply calls Activity.recreate. The static fields resolve the
 * class, fields and methods once at class load, and each is left null when its lookup throws.
 * recreate registers a RecreationCallbacks, starts the relaunch and posts the unregistration.
 * While registered, the callbacks watch the old instance; once it is destroyed and then paused
 * without having started, they call attemptRecreate, which posts a front-of-queue stop of that
 * instance. All handler work runs on the main looper.
 */
package defpackage;

import android.app.Activity;
import android.app.Application;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

@RestrictTo(RestrictTo.Scope.LIBRARY)
final class ActivityRecreator {
   /**
    * Null when the class cannot be loaded; the three method lookups below take it as input and
    * then also yield null.
    */
   public static final Class<?> activityThreadClass = findActivityThreadClass();
   /**
    * Main-looper handler shared by recreate and attemptRecreate, so the token assignment, the
    * unregistration and the stop all run on the main thread in the order they are queued.
    */
   public static final Handler handler = new Handler(Looper.getMainLooper());
   public static final Field mainThreadField = findMainThreadField();
   public static final Method performStopActivity = findPerformStopActivity(activityThreadClass);
   /**
    * Three-argument overload that also takes a reason string; attemptRecreate prefers it and uses
    * the two-argument form only when this is null.
    */
   public static final Method performStopActivityWithReason = findPerformStopActivityWithReason(activityThreadClass);
   /**
    * Looked up only on API 26 or 27; on every other level it stays null without any reflection
    * attempt.
    */
   public static final Method relaunchActivityMethod = findRequestRelaunchActivity(activityThreadClass);
   public static final Field tokenField = findTokenField();

   private static Class<?> findActivityThreadClass() {
      try {
         Class<?> threadClass = Class.forName("android.app.ActivityThread");
         return threadClass;
      } catch (Throwable e) {
         return null;
      }
   }

   private static Field findMainThreadField() {
      try {
         Field field = Activity.class.getDeclaredField("mMainThread");
         field.setAccessible(true);
         return field;
      } catch (Throwable e) {
         return null;
      }
   }

   public static Method findPerformStopActivity(Class<?> threadClass) {
      if (threadClass == null) {
         return null;
      } else {
         try {
            Method method = threadClass.getDeclaredMethod("performStopActivity", IBinder.class, boolean.class);
            method.setAccessible(true);
            return method;
         } catch (Throwable e) {
            return null;
         }
      }
   }

   public static Method findPerformStopActivityWithReason(Class<?> threadClass) {
      if (threadClass == null) {
         return null;
      } else {
         try {
            Method method = threadClass.getDeclaredMethod("performStopActivity", IBinder.class, boolean.class, String.class);
            method.setAccessible(true);
            return method;
         } catch (Throwable e) {
            return null;
         }
      }
   }

   public static Method findRequestRelaunchActivity(Class<?> threadClass) {
      if (isSdk26Or27() && threadClass != null) {
         try {
            Method method = threadClass.getDeclaredMethod(
               "requestRelaunchActivity",
               IBinder.class,
               List.class,
               List.class,
               int.class,
               boolean.class,
               Configuration.class,
               Configuration.class,
               boolean.class,
               boolean.class
            );
            method.setAccessible(true);
            return method;
         } catch (Throwable e) {
            return null;
         }
      } else {
         return null;
      }
   }

   private static Field findTokenField() {
      try {
         Field field = Activity.class.getDeclaredField("mToken");
         field.setAccessible(true);
         return field;
      } catch (Throwable e) {
         return null;
      }
   }

   /**
    * For example, SDK_INT 27 yields true, while 25 or 28 yield false.
    */
   public static boolean isSdk26Or27() {
      int sdkInt = Build.VERSION.SDK_INT;
      return sdkInt == 26 || sdkInt == 27;
   }

   public static boolean recreate(Activity activity) {
      if (Build.VERSION.SDK_INT >= 28) {
         activity.recreate();
         return true;
      } else if (isSdk26Or27() && relaunchActivityMethod == null) {
         return false;
      } else if (performStopActivity == null && performStopActivityWithReason == null) {
         return false;
      } else {
         try {
            // If tokenField or mainThreadField failed to resolve, this get throws and the outer
            // catch returns false.
            Object token = tokenField.get(activity);
            if (token == null) {
               return false;
            }

            final Object activityThread = mainThreadField.get(activity);
            if (activityThread == null) {
               return false;
            }

            Application application = activity.getApplication();
            final RecreationCallbacks callbacks = new RecreationCallbacks(activity);
            application.registerActivityLifecycleCallbacks(callbacks);
            // The token reaches the callbacks through the main handler, so it is set only when
            // this message runs, after the current main-thread work finishes.
            handler.post(new Runnable() {
               public void run() {
                  callbacks.token = token;
               }
            });

            try {
               // API 26/27 relaunch through ActivityThread.requestRelaunchActivity
               if (isSdk26Or27()) {
                  Method relaunch = relaunchActivityMethod;
                  // Nine arguments matching the looked-up signature: the token, two null lists, 0,
                  // false, two null configurations and two false flags.
                  Object[] args = new Object[]{token, null, null, 0, false, null, null, false, false};
                  relaunch.invoke(activityThread, args);
               } else {
                  activity.recreate();
               }
            } finally {
               // Unregistration is posted rather than done at once, so it runs after the token
               // assignment queued above. Because it sits in a finally block, it is queued even
               // when the relaunch call throws.
               handler.post(new Runnable() {
                  public void run() {
                     application.unregisterActivityLifecycleCallbacks(callbacks);
                  }
               });
            }

            return true;
         } catch (Throwable e) {
            return false;
         }
      }
   }

   /**
    * Posts the stop and returns true only when the activity's current token is the same object as
    * expectedToken and its hash code equals activityHash. A mismatch returns false, and a
    * reflection failure is logged and also returns false.
    */
   public static boolean attemptRecreate(Object expectedToken, int activityHash, Activity activity) {
      try {
         Object token = tokenField.get(activity);
         if (token == expectedToken && activity.hashCode() == activityHash) {
            final Object activityToken = token;
            final Object activityThread = mainThreadField.get(activity);
            // Stop the old instance before anything else queued on the main thread runs
            handler.postAtFrontOfQueue(new Runnable() {
               public void run() {
                  stopActivity: {
                     try {
                        // The labelled block is exited after the reason overload runs, so each
                        // posted stop invokes at most one overload.
                        if (performStopActivityWithReason != null) {
                           Object reasonThread = activityThread;
                           Object[] reasonArgs = new Object[]{activityToken, false, "AppCompat recreation"};
                           performStopActivityWithReason.invoke(reasonThread, reasonArgs);
                           break stopActivity;
                        }

                        Object thread = activityThread;
                        Object[] args = new Object[]{activityToken, false};
                        performStopActivity.invoke(thread, args);
                     } catch (RuntimeException e) {
                        // Only a plain RuntimeException whose message begins with "Unable to stop"
                        // is rethrown. Any other runtime exception is dropped without logging;
                        // other throwables, such as those from reflection, are logged.
                        if (e.getClass() == RuntimeException.class
                           && e.getMessage() != null
                           && e.getMessage().startsWith("Unable to stop")) {
                           throw e;
                        }
                     } catch (Throwable e) {
                        Log.e("ActivityRecreator", "Exception while invoking performStopActivity", e);
                     }
                  }
               }
            });
            return true;
         }

         return false;
      } catch (Throwable e) {
         Log.e("ActivityRecreator", "Exception while fetching field values", e);
         return false;
      }
   }

   /**
    * Lifecycle listener tied to one activity instance by reference and by hash code. It records
    * whether that instance has started or been destroyed, and it queues at most one stop.
    */
   public static final class RecreationCallbacks implements Application.ActivityLifecycleCallbacks {
      public final int activityHash;
      public Activity activity;
      public boolean stopQueued = false;
      /**
       * Set later from the main handler in recreate; it is null until then and is cleared once a
       * stop has been queued.
       */
      public Object token;
      public boolean destroyed = false;
      public boolean started = false;

      public RecreationCallbacks(Activity activity) {
         this.activityHash = activity.hashCode();
         this.activity = activity;
      }

      public void onActivityCreated(Activity activity, Bundle bundle) {
      }

      public void onActivityDestroyed(Activity activity) {
         if (this.activity == activity) {
            this.activity = null;
            this.destroyed = true;
         }
      }

      public void onActivityPaused(Activity activity) {
         // Acts only after the tracked instance was destroyed, before it ever started, and while
         // no stop is queued yet. attemptRecreate then matches the paused activity against the
         // stored token and hash.
         if (this.destroyed && !this.stopQueued && !this.started) {
            if (ActivityRecreator.attemptRecreate(this.token, this.activityHash, activity)) {
               this.stopQueued = true;
               this.token = null;
            }
         }
      }

      public void onActivityResumed(Activity activity) {
      }

      public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
      }

      public void onActivityStarted(Activity activity) {
         if (this.activity == activity) {
            this.started = true;
         }
      }

      public void onActivityStopped(Activity activity) {
      }
   }
}
