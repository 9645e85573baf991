package defpackage

public fun <T> CompletableDeferred(parent: Job? = null): CompletableDeferred<T> = CompletableDeferredImpl(parent)

/**
 * Returned already completed with value and without a parent.
 */
public fun <T> CompletableDeferred(value: T): CompletableDeferred<T> {
    val deferred = CompletableDeferredImpl<T>(null)
    deferred.complete(value)
    return deferred
}

/**
 * Completes this CompletableDeferred with a value by calling the respective complete or completeExceptionally method,
 * and returns the result of the call.
 */
public fun <T> CompletableDeferred<T>.completeWith(result: Result<T>): Boolean =
    result.fold({ complete(it) }, { completeExceptionally(it) })
