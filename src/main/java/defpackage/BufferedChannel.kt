/*
 * Declares a flow that can be fused with a coroutine context, a capacity and an overflow policy
 * into a new flow.
 */
package defpackage

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

@InternalCoroutinesApi
interface BufferedChannel <T> : Flow<T> {
    fun fuse(context: CoroutineContext = EmptyCoroutineContext,
             capacity: Int = -3,
             onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND): Flow<T>
}
