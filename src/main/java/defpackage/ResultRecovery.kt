/*
 * Completion callback that passes a value, or an unwrapped failure, into a ProducerScope. The
 * scope must be assigned before invoke runs.
 */
package defpackage

import java.util.concurrent.CompletionException

internal class ResultRecovery : Lambda<Any?>(0), Function2<Any?, Throwable?, Any?> {
    lateinit var scope: ProducerScope<Any?>

    override fun invoke(o: Any?, e: Throwable?): Any? {
        return try {
            if (e == null) {
                scope.complete(o)
            } else {
                // report the wrapped cause instead of the CompletionException itself
                scope.completeExceptionally(if (e is CompletionException) e.cause ?: e else e)
            }
        } catch (e2: Throwable) {
            // Any throw while completing is sent to the global handler instead of back to the
            // caller, and Unit is returned.
            CoroutineExceptions.handleException(EmptyContext, e2)
            UnitObject
        }
    }
}
