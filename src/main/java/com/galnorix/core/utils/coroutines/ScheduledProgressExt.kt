/*
 * Runs the action while a sibling job turns progress on only if the action outlasts the show
 * delay; an atomic flag shared by both records whether it was shown, so hiding is reported only
 * then.
 */
package com.galnorix.core.utils.coroutines

import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

fun <T> onLaunchWithScheduledProgress(
    coroutineScope: CoroutineScope,
    action: suspend () -> T,
    onResult: suspend (T) -> Unit,
    reportProgressState: suspend (Boolean) -> Unit,
    showProgressDelays: Long = 300L,
    hideProgressDelays: Long = 500L,
) = coroutineScope.coroutineUnit {
    val isProgressShown = AtomicBoolean(false)

    // With the default delays, a 400 ms action shows progress at 300 ms and hides it at 800 ms,
    // while a 100 ms action never shows it.
    val progressJob = launch {
        delay(showProgressDelays)
        isProgressShown.set(true)
        reportProgressState(true)
        delay(hideProgressDelays)
    }

    val result = try {
        Result.success(action())
    } catch (error: CancellationException) {
        throw error
    } catch (error: Exception) {
        Result.failure(error)
    }

    // On failure, progress hides at once, and then getOrThrow rethrows the error, so onResult is
    // skipped.
    result.onFailure {
        progressJob.cancel()

        val wasShown = isProgressShown.getAndSet(false)
        if (wasShown) {
            reportProgressState(false)
        }
    }

    val value = result.getOrThrow()

    val wasShown = isProgressShown.getAndSet(false)
    if (wasShown) {
        // Once shown, the progress stays visible until the progress job has finished its delay
        progressJob.join()
        reportProgressState(false)
    } else {
        progressJob.cancelAndJoin()
    }

    onResult(value)
}
