/*
 * Runs a suspend block as a coroutine that is both the block's receiver and its completion, and
 * only starts it when onStart is called.
 */
package defpackage

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted

private class BlockCoroutine(
    parentContext: CoroutineContext,
    block: suspend CoroutineBase<Unit>.() -> Unit
) : CoroutineBase<Unit>(parentContext, false) {
    /**
     * Created without interception, so the block does not run until onStart passes it to
     * startCoroutineCancellable.
     */
    private val continuation: Continuation<Unit> = block.createCoroutineUnintercepted(this, this)

    override fun onStart() {
        startCoroutineCancellable(continuation, this)
    }
}
