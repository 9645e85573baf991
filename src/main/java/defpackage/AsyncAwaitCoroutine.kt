/*
 * Starts both blocks before awaiting either, so they run concurrently in the receiver scope; the
 * results come back as a pair, first then second.
 */
package defpackage

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

suspend fun CoroutineScope.asyncAwait (first: suspend CoroutineScope.() -> Any?, second: suspend CoroutineScope.() -> Any?): Pair<Any?, Any?> {
    val firstAsync = async(block = first);
    val secondAsync = async(block = second);

    return Pair(firstAsync.await(), secondAsync.await())
}
