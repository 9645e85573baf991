/*
 * Registry of provider factories.
 */
package com.galnorix.vmp.local.media.data.api

object LocalMediaItemProviderCollector {
    private val holders = arrayListOf<() -> LocalMediaItemProvider<*, *>>()

    /**
     * Invokes every registered factory on each read, in registration order, so the list is rebuilt
     * every time.
     */
    val providers: List<LocalMediaItemProvider<*, *>> get() = holders.map { it() }

    fun register(holder: () -> LocalMediaItemProvider<*, *>) {
        holders.add(holder)
    }
}
