/*
 * Implements every Application.ActivityLifecycleCallbacks method as an empty body, so open
 * subclasses can override only the lifecycle events they care about and need not restate the
 * others.
 */
package defpackage

import android.app.Activity
import android.app.Application
import android.os.Bundle

internal open class EmptyActivityLifecycleCallbacks : Application.ActivityLifecycleCallbacks
{
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
    override fun onActivityStarted(activity: Activity) = Unit
    override fun onActivityResumed(activity: Activity) = Unit
    override fun onActivityPaused(activity: Activity) = Unit
    override fun onActivityStopped(activity: Activity) = Unit
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
    override fun onActivityDestroyed(activity: Activity) = Unit
}
