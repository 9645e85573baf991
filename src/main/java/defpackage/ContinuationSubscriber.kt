/*
 * Bridges an RxJava Completable to a coroutine: completion resumes the continuation with Unit, an
 * error resumes it with that exception, and cancelling the continuation disposes the subscription.
 */
package defpackage

import io.reactivex.rxjava3.core.CompletableObserver
import io.reactivex.rxjava3.disposables.Disposable
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

private class ContinuationSubscriber : CompletableObserver {
    /**
     * Must be assigned before subscribing, because onSubscribe is the first callback to use it.
     */
    lateinit var continuation: CancellableContinuation<Unit>

    override fun onComplete() = continuation.resume(Unit)
    override fun onError(e: Throwable) = continuation.resumeWithException(e)
    override fun onSubscribe(d: Disposable) = continuation.disposeOnCancellation(d)
}
