/*
 * Accepts a frame only when its data is longer than threshold; at zero, any nonempty frame passes.
 */
package defpackage

import kotlin.jvm.internal.Lambda

internal class FrameLengthPredicate protected constructor() : Lambda<Boolean>(0), Function1<Frame, Boolean> {
    @JvmField
    var threshold = 0

    override fun invoke(frame: Frame): Boolean {
        val messageLength = frame.data().size
        return messageLength > threshold
    }
}
