/*
 * Extends a coroutine Job with a cancelling flag and a cancel call that takes an exception.
 */
package defpackage

import kotlinx.coroutines.Job

internal interface Cancellable3 : Job {
    val isCancelling: Boolean

    fun cancelWith(exception: Throwable): Boolean
}
