/*
 * A continuation with EmptyContext that ignores every result, so resuming it has no effect.
 */
package defpackage

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

internal object EmptyContinuation : Continuation<Any> {
    override val context: CoroutineContext = EmptyContext

    override fun resumeWith(result: Result<Any>) {
        // nothing
    }
}
