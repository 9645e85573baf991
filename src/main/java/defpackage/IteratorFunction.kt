/*
 * A shared function object that maps a SuspendFlow to the iterator it returns.
 */
package defpackage

internal object IteratorFunction : Function1<SuspendFlow<Any?>, Iterator<Any?>> {
    override fun invoke(p1: SuspendFlow<Any?>): Iterator<Any?> = p1.iterator()
}
