/*
 * Singleton one-argument function that takes a BlockReceiver and does nothing.
 */
package defpackage

import kotlin.jvm.internal.Lambda

internal object EmptyReceiverBlock : Lambda<Unit>(1), (BlockReceiver) -> Unit {
    override fun invoke(receiver: BlockReceiver) {
        // Empty
    }
}
