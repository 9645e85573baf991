/*
 * A shared function object that accepts a ViewBinding and ignores it.
 */
package defpackage

internal object NoOpConsumer3 : Function1<ViewBinding, Unit> {
    override fun invoke(it: ViewBinding) {
        // No-op
    }
}
