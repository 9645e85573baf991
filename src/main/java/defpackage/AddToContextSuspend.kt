/*
 * Runs the given suspend block inside this scope's context via withContext and returns the block's
 * result.
 */
package defpackage

internal suspend fun <T> CoroutineScope2.addToContextInDebugMode(block: suspend () -> T): T {
    return withContext(context) { block() }
}
