/*
 * A throwable factory that returns null for every input throwable.
 */
package defpackage

internal object NullFactory : (Throwable) -> Throwable? {
    override fun invoke(p1: Throwable): Throwable? = null
}
