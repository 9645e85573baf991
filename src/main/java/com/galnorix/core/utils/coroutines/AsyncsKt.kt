/*
 * Runs two suspend blocks concurrently in a child coroutineScope and waits for both, returning
 * either a pair or a combined value.
 */
package com.galnorix.core.utils.coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

suspend inline fun <A, B> asyncAwait(
    noinline first: suspend CoroutineScope.() -> A,
    noinline second: suspend CoroutineScope.() -> B,
): Pair<A, B> = coroutineScope {
    // Both blocks start before either await, so they overlap; if one fails, coroutineScope cancels
    // the other and rethrows.
    async(block = first).let { firstResponseAsync ->
        async(block = second).let { secondResponseAsync ->
            firstResponseAsync.await() to secondResponseAsync.await()
        }
    }
}

suspend inline fun <A, B, R> asyncAwait(
    noinline firstBlock: suspend CoroutineScope.() -> A,
    noinline secondBlock: suspend CoroutineScope.() -> B,
    crossinline combiner: suspend (A, B) -> R,
): R = coroutineScope {
    val firstDeferred = async(block = firstBlock)
    val secondDeferred = async(block = secondBlock)
    // The combiner runs only after both results have arrived.
    combiner(firstDeferred.await(), secondDeferred.await())
}
