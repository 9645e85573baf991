/*
 * Callback that, once future and continuation are both set, cancels the future with the interrupt
 * flag false and clears the continuation's cont.
 */
package defpackage

import java.util.concurrent.CompletableFuture
import kotlin.jvm.internal.Lambda

private class CancellationHandler protected constructor() : Lambda<Unit>(0),
    Function1<Throwable?, Unit> {
    lateinit var future: CompletableFuture<*>

    lateinit var continuation: Continuation2<*>

    override fun invoke(throwable: Throwable?) {
        future.cancel(false)
        continuation.cont = null
    }
}
