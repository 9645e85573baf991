/*
 * Coroutine context that carries a throwable and forwards get, fold, minusKey and plus unchanged
 * to originalContext; minusKey and plus return the original context's results, so what they return
 * no longer wraps the throwable.
 */
package defpackage

import kotlin.coroutines.CoroutineContext

internal class ExceptionContext(
    private val e: Throwable,
    private val originalContext: CoroutineContext
) : CoroutineContext {

    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? =
        originalContext[key]

    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R =
        originalContext.fold(initial, operation)


    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext =
        originalContext.minusKey(key)


    override fun plus(context: CoroutineContext): CoroutineContext =
        originalContext.plus(context)
}
