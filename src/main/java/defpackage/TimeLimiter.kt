/*
 * Enforces a time limit per StartStopToken. track schedules a runnable that stops the token's work
 * after timeoutMs, which defaults to 90 minutes. cancel removes that runnable and unschedules it.
 * Only the token-to-runnable map is guarded by lock, and scheduler calls run outside the lock.
 */
package defpackage

import java.util.concurrent.TimeUnit

internal class TimeLimiter @JvmOverloads constructor(
    private val runnableScheduler: RunnableScheduler,
    private val launcher: Launcher,
    private val timeoutMs: Long = TimeUnit.MINUTES.toMillis(
        90,
    ),
) {
    private val lock = Any()
    private val runnables = mutableMapOf<StartStopToken, Runnable>()

    fun cancel(token: StartStopToken) {
        // Only the caller that removes the entry unschedules it; an unknown token does nothing.
        val runnable = synchronized(lock) {
            runnables.remove(token)
        }
        if (runnable != null) {
            runnableScheduler.cancel(runnable)
        }
    }

    fun track(token: StartStopToken) {
        val runnable = Runnable {
            onTimeout(token)
        }
        synchronized(lock) {
            runnables[token] = runnable
        }
        runnableScheduler.scheduleWithDelay(timeoutMs, runnable)
    }

    private fun onTimeout(token: StartStopToken) {
        launcher.stopWork(token, 3)
    }
}
