/*
 * Runs a suspending block on the dispatcher from DispatcherProvider and returns its result.
 */
package defpackage

public suspend fun <R> executeBlock(block: suspend CoroutineScope.() -> R): R =
    withContext(DispatcherProvider.dispatcher(), block)
