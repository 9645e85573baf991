/*
 * A single shared no-op callback of one argument that ignores its input.
 */
package defpackage

import kotlin.jvm.internal.Lambda

internal class NotNullLambda : Lambda<Unit>(1), (Any) -> Unit {

    override fun invoke(receiver: Any) {
    }

    companion object {
        @JvmField
        val INSTANCE = NotNullLambda()
    }
}
