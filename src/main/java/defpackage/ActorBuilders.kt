/*
 * Starts an actor coroutine that owns a new channel of the given capacity and returns it as the
 * sender, merging this scope's context with the supplied one.
 */
package defpackage

import kotlin.coroutines.Continuation

public fun <E> CoroutineScope.actor(
    context: CoroutineContext = EmptyContext.INSTANCE,
    capacity: Int = 0,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    onCompletion: UnaryFunction<Throwable, Unit>? = null,
    block: BinaryFunction<CoroutineScope, Continuation<Unit>, Any?>
): EffectSender<E> {
    val newContext = CoroutineContexts.newCoroutineContext(this, context)
    val channel = Channel<E>(capacity)
    // A lazy start gets a variant that is also handed block, while other starts get a coroutine
    // built already active.
    val coroutine: ActorCoroutine<E> = if (start.isLazy)
        LazyActorCoroutine(newContext, channel, block) else
        ActorCoroutine(newContext, channel, active = true)
    if (onCompletion != null) coroutine.invokeOnCompletion(onCompletion)
    coroutine.start(start, coroutine, block)
    return coroutine
}
