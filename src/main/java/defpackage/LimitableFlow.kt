/*
 * Adds take and drop operations, each taking a count and returning a SuspendFlow.
 */
package defpackage

interface LimitableFlow<T> : SuspendFlow<T> {
    fun take(count: Int): SuspendFlow<T>

    fun drop(count: Int): SuspendFlow<T>
}
