/*
 * Keeps provider factories in registration order and finds a provider by asking each fresh
 * instance, in turn, whether it matches an item.
 */
package defpackage

abstract class CommonProviderCollector<T : CommonProviderCollector.Provider> {
    private val providers: MutableList<() -> T> = ArrayList()

    fun add(subscriber: () -> T) {
        providers.add(subscriber)
    }

    // Returns the first registered provider that matches the item.
    fun find(item: Any): T? {
        for (provider in providers) {
            // The factory runs again on every lookup, so find and all may create new instances
            // each time.
            val invoke = provider()
            if (invoke.matches(item)) return invoke
        }
        return null
    }

    fun all(): List<T> {
        return providers.map { provider -> provider() }
    }

    /**
     * Throws IllegalStateException when no provider matches.
     */
    fun resolveProvider(item: Any): T =
        checkNotNull(find(item)) { "Provider for item $item not found" }

    interface Provider {
        fun matches(item: Any): Boolean
    }
}
