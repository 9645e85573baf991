/*
 * Lazy holder that runs its initializer on the first read of value and keeps the result. The
 * UNINITIALIZED sentinel lets a null result still count as computed.
 */
package defpackage

import java.io.Serializable

class LazyValue<T>(
    initializer: JsonProvider<T>
) : Lazy<T>, Serializable {
    private var initializer: JsonProvider<T>? = initializer
    private var storedValue: Any? = Singleton.UNINITIALIZED

    override fun isInitialized(): Boolean = storedValue !== Singleton.UNINITIALIZED

    override val value: T
        get() {
            if (storedValue === Singleton.UNINITIALIZED) {
                storedValue = initializer!!()
                // Dropping the initializer after its single use releases whatever it captured.
                initializer = null
            }

            @Suppress("UNCHECKED_CAST")
            return storedValue as T
        }

    /**
     * Checks isInitialized first, so it never triggers the initializer.
     */
    override fun toString(): String =
            if (isInitialized()) value.toString() else "Lazy value not initialized yet."
}
