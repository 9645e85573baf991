/*
 * Outcome of a cache-first fetch: a value tagged with its origin, or a remote failure.
 */
package com.galnorix.vmp.common.cache.strategy

sealed interface CacheFirstFetchResult<out T> {
    class Success<T>(val source: Source, val result: T) : CacheFirstFetchResult<T>

    class RemoteError(val error: Throwable) : CacheFirstFetchResult<Nothing>

    enum class Source {
        LOCAL,
        REMOTE,
    }
}
