package com.galnorix.vmp.common.config.impl

import com.galnorix.vmp.common.config.api.ConfigFetcher
import com.galnorix.vmp.common.config.api.ConfigRepository

/** Стандартная реализация репозитория конфигов. */
internal class ConfigRepositoryImpl<T : Any>(
    private val remoteFetchers: List<ConfigFetcher<T>>,
    private val cacheFetchers: List<ConfigFetcher<T>>
) : ConfigRepository<T> {
    // Cached config is tried first, remote sources only when no cache is available
    override suspend fun load(): T {
        for (fetcher in cacheFetchers) {
            val config = fetcher.fetch()
            if (config != null) {
                return config
            }
        }
        var config: T? = null
        // Stops at the first non-null result; later sources are not contacted.
        for (fetcher in remoteFetchers) {
            config = fetcher.fetch()
            if (config != null) {
                break
            }
        }
        // Throws IllegalStateException when every remote source returns null or none exists.
        return config ?: error("Can't load remote config")
    }

}
