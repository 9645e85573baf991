/*
 * A singleton function object that accepts a ReceiverScope and does nothing.
 */
package defpackage

internal object NullCheckLambda : (ReceiverScope) -> Unit {

    // Intentionally does nothing.
    override fun invoke(scope: ReceiverScope) {
    }
}
