package defpackage;

import android.view.MotionEvent;

/**
 * Holds only a static hook and has no instance state.
 */
public abstract class TouchInterceptor {

    // Never intercepts; the event is always left to the target.
    public static boolean intercept(TouchTargets.Target target, MotionEvent motionEvent) {
        return false;
    }
}
