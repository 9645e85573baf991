/*
 * Launch helpers: a repeating async action, and a launch that reports failures to a callback. In
 * tryLaunch, the launched job's completion handler completes its own supervisor and then runs
 * doFinally, whether the block succeeded, failed or was cancelled.
 */
package com.galnorix.core.utils.coroutines

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.job
import kotlinx.coroutines.launch

public inline fun noOp() {}

private fun finishJob(supervisor: CompletableJob, doFinally: () -> Unit, cause: Throwable?) {
    supervisor.complete()
    doFinally()
}

public fun CoroutineScope.launchPeriodicAsync(periodMs: Long, action: () -> Unit): Deferred<Unit> =
    async {
        // A non-positive period runs the action once instead of looping; for example, periodMs 0
        // calls action a single time and then completes.
        if (periodMs <= 0) {
            action()
            return@async
        }

        while (isActive) {
            action()
            delay(periodMs)
        }
    }

public fun CoroutineScope.tryLaunch(
    doOnLaunch: suspend CoroutineScope.() -> Unit,
    doOnError: (Throwable) -> Unit,
    doFinally: () -> Unit = ::noOp,
    context: CoroutineContext = EmptyCoroutineContext,
): Job {
    // As a child of the scope's job, the supervisor is cancelled along with the scope, but a
    // failure in the launched block is not passed up to the scope.
    val supervisor = SupervisorJob(parent = coroutineContext.job)
    val handler = CoroutineExceptionHandler { _, throwable -> doOnError(throwable) }

    return launch(context + handler + supervisor) { doOnLaunch() }
        .apply { invokeOnCompletion { cause -> finishJob(supervisor, doFinally, cause) } }
}
