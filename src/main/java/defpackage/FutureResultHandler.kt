/*
 * Connects a ResultHandler to a CompletableFuture. A success completes the future with the result,
 * and an error completes it exceptionally.
 */
package defpackage

import java.util.concurrent.CompletableFuture
import java.util.function.BiFunction

private class FutureResultHandler<T> protected constructor(): ResultHandler<T>(null, false, false),
    BiFunction<T?, Throwable?, Unit> {

        /**
         * Must be assigned before onSuccess or onError runs; reading it earlier throws
         * UninitializedPropertyAccessException.
         */
        lateinit var future: CompletableFuture<T>

        override fun onSuccess(result: T?) {
            future.complete(result)
        }

        override fun onError(error: Throwable, isTerminate: Boolean) {
            future.completeExceptionally(error)
        }

        /**
         * Lets this handler act as a BiFunction callback. Both arguments go to handleResult.
         */
        override fun apply(result: T?, error: Throwable?) {
            handleResult(result, error)
        }

        // Called when the future finishes; cancels this handler.
        fun handleResult(value: T?, exception: Throwable?) {
            cancel()
        }
}
