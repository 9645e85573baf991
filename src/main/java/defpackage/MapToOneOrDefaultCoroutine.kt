/*
 * Awaits the query's single result and returns the default when that result is null.
 */
package defpackage

suspend fun <T : Any> ObservableQuery.mapToOneOrDefaultCoroutine(default: T) =
    awaitAsOneOrNull() ?: default
