/*
 * Looks up setRemoveOnCancelPolicy by reflection once, then lets callers turn that policy on for a
 * ScheduledThreadPoolExecutor.
 */
package defpackage

import java.lang.reflect.Method
import java.util.concurrent.Executor
import java.util.concurrent.ScheduledThreadPoolExecutor

@JvmField
val removeOnCancelPolicyMethod: Method? = try {
    ScheduledThreadPoolExecutor::class.java.getMethod("setRemoveOnCancelPolicy", java.lang.Boolean.TYPE)
} catch (ignore: Throwable) {
    null
}

/**
 * Returns true only when the executor is a ScheduledThreadPoolExecutor, the method was found, and
 * the call threw nothing. Every other case returns false.
 */
fun setRemoveOnCancelPolicy(executor: Executor): Boolean {
    try {
        val scheduledExecutor = (executor as? ScheduledThreadPoolExecutor) ?: return false
        val method = removeOnCancelPolicyMethod ?: return false
        method.invoke(scheduledExecutor, true)
        return true
    } catch (ignore: Throwable) {
        return false
    }
}
