/*
 * Turns a suspending block into a cold RxJava Single: each subscription starts a new coroutine in
 * the given scope, bound to that subscriber's emitter. rxSingle rejects contexts that carry a Job
 * and runs in GlobalScope, so cancellation comes only through the subscriber's disposal.
 */
package defpackage

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Creates cold [Single] which emits the only value produced by [block].
 */
public fun rxSingle(
    context: CoroutineContext = EmptyCoroutineContext,
    block: suspend CoroutineScope.() -> Any?
): Single<Any?> {
    require(context[Job] === null) { "Single context cannot contain job in it." +
            "Its lifecycle should be managed via Disposable handle. Had $context" }
    return rxSingleInScope(GlobalScope, context, block)
}

public fun rxSingleInScope(
    scope: CoroutineScope,
    context: CoroutineContext,
    block: suspend CoroutineScope.() -> Any?
): Single<Any?> = Single.create { subscriber ->
    startRxSingle(scope, context, block, subscriber)
}

public fun startRxSingle(
    scope: CoroutineScope,
    context: CoroutineContext,
    block: suspend CoroutineScope.() -> Any?,
    subscriber: SingleEmitter<Any?>
) {
    // Merges the scope's context with the caller's, giving the context the new coroutine runs in.
    val newContext = scope.newCoroutineContext(context)
    val coroutine = RxSingleCoroutine(newContext, subscriber)
    // With the cancellable already registered, a disposal arriving once the coroutine runs has
    // something to invoke.
    subscriber.setCancellable(RxCancellable(coroutine)) // do it first, before starting coroutine
    coroutine.start(CoroutineStart.DEFAULT, coroutine, block)
}
