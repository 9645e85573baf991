/*
 * Contract for work that runs in a coroutine and returns a TaskResult.
 */
package defpackage

abstract interface SuspendTask {
    abstract suspend fun execute(): TaskResult
}
