/*
 * Builds and controls coroutine scopes. The factories make sure each scope carries a Job, and the
 * extensions cancel or check a scope through that Job.
 */
package defpackage

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive

fun CoroutineScope(context: CoroutineContext): CoroutineScope {
    // Adds a plain Job only when the context lacks one, so cancel on the result finds a Job
    // instead of throwing.
    return ContextScope(if (context[Job] != null) context else context + Job())
}

fun CoroutineScope(): CoroutineScope {
    // SupervisorJob keeps one failed child from cancelling its siblings, and children run on the
    // main dispatcher.
    return ContextScope(SupervisorJob() + Dispatchers.Main)
}

fun CoroutineScope.cancel(message: String, cause: Throwable? = null) {
    cancel(CancellationException(message, cause))
}

fun CoroutineScope.cancel(cause: CancellationException? = null) {
    // A scope without a Job cannot be cancelled and throws IllegalStateException.
    coroutineContext[Job]?.cancel(cause) ?: throw IllegalStateException(("Scope cannot be cancelled because it does not have a job: $this").toString())
}

suspend fun <R> coroutineScope(block: suspend CoroutineScope.() -> R): R {
    return kotlinx.coroutines.coroutineScope(block)
}

operator fun CoroutineScope.plus(context: CoroutineContext): CoroutineScope {
    return ContextScope(coroutineContext.plus(context))
}

fun CoroutineScope.ensureActive() {
    coroutineContext[Job]?.ensureActive()
}

fun CoroutineScope.isActive(): Boolean {
    // A scope without a Job counts as active.
    return coroutineContext[Job]?.isActive ?: true
}
