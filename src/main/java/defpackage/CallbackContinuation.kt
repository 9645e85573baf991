/*
 * Forwards every resumption, success or failure alike, to an assignable callback; both lateinit
 * properties must be set before resumeWith runs.
 */
package defpackage

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

class CallbackContinuation : Continuation<Any?> {

    override lateinit var context: CoroutineContext

    lateinit var callback: (Result<Any?>) -> Unit

    override fun resumeWith(result: Result<Any?>) {
        callback(result)
    }
}
