package com.galnorix.core.collector

/**
 *  Collects provider suppliers and picks
 *  the first provider that matches a given item
 */
abstract class CommonProviderCollector<T : CommonProviderCollector.Provider> {

    interface Provider {
        fun matches(item: Any) : Boolean
    }

    val subscribers = mutableListOf<() -> T>()

    /**
     * Suppliers are called lazily in registration order, stopping at the first match, so earlier
     * suppliers take priority.
     */
    fun findProvider(item: Any) = subscribers
        .asSequence()
        .map { it() }
        .find { it.matches(item) }

    fun addSupplier(subscriber: () -> T) {
        subscribers.add(subscriber)
    }

    /**
     * Calls every supplier again on each call.
     */
    fun getProviders() = subscribers.map { it() }

    fun requireProvider(item: Any) = findProvider(item)
        ?: error("Provider for item $item not found")
}
