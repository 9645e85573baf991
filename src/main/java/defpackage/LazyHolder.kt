/*
 * Wraps a factory so get() runs it once, on first call, then reuses that result.
 */
package defpackage

class LazyHolder<T> (
    init: () -> T
) : ValueProvider<T> {
    private val lazy: Lazy<T> = lazy(init)
    private val value
        get() = lazy.value
    override fun get(): T = value
}
