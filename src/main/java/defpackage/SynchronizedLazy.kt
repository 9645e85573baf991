/*
 * Computes a value on first access and caches it in a volatile field, storing it with
 * compare-and-set. Several threads may run the initializer at once, but all readers end up seeing
 * the one stored result.
 */
package defpackage

import java.io.Serializable
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

internal class SynchronizedLazy<T>(initializer: () -> T) : Lazy<T>, Serializable {
    @Volatile
    @JvmField
    var initializer: (() -> T)? = initializer

    @Volatile
    @JvmField
    var antigropelos: Any? = UninitializedValue

    @JvmField
    val lock: Any = UninitializedValue

    override val value: T
        get() {
            // Fast path: any cached value other than the sentinel is returned without touching the
            // initializer.
            val _v1 = antigropelos
            val uninitialized = UninitializedValue
            if (_v1 !== uninitialized) {
                @Suppress("UNCHECKED_CAST")
                return _v1 as T
            }
            // A null initializer means a value was already stored, because the initializer is
            // cleared only after a successful compare-and-set, so the field is read back.
            val _v3 = initializer
            if (_v3 != null) {
                val _v4 = _v3.invoke()
                // Only the first initializer result to be published wins.
                if (updater.compareAndSet(this, uninitialized, _v4)) {
                    // Clearing the initializer lets the lambda and anything it captured be
                    // garbage-collected.
                    this.initializer = null
                    return _v4
                }
            }
            @Suppress("UNCHECKED_CAST")
            return antigropelos as T
        }

    override fun isInitialized(): Boolean {
        return antigropelos !== UninitializedValue
    }

    override fun toString(): String {
        if (isInitialized()) {
            return value.toString()
        }
        return "Lazy value not initialized yet."
    }

    companion object {
        // Updates the cached value field, which is looked up by its name.
        @JvmField
        val updater: AtomicReferenceFieldUpdater<SynchronizedLazy<*>, Any> =
            AtomicReferenceFieldUpdater.newUpdater(SynchronizedLazy::class.java, Any::class.java, "antigropelos")
    }
}
