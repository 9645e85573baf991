/*
 * Lazily creates a component with double-checked locking and caches it in a volatile field, and
 * after clear() the next get() calls create() again.
 */
package defpackage

abstract class ComponentHolder<T : Component2> : Holder<T>, Clearable {
    @Volatile private var cachedComponent: T? = null

    override fun get(): T = cachedComponent ?: synchronized(this) {
        cachedComponent ?: create().also { set(it) }
    }

    override fun set(component: T) {
        this.cachedComponent = component
    }

    override fun clear() {
        cachedComponent = null
    }

    protected abstract fun create(): T
}
