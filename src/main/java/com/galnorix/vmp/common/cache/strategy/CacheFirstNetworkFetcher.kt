/*
 * Runs a cache-first load as a cold flow. It first emits a locally cached value if one exists.
 * Then it uses the strategy, cache freshness and whether the cache was empty to decide whether to
 * call the server, and optionally saves the response. Remote failures are emitted as error results
 * instead of being thrown, while cancellation is rethrown so coroutine cancellation still
 * propagates.
 */
package com.galnorix.vmp.common.cache.strategy

import java.util.concurrent.CancellationException

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

object CacheFirstNetworkFetcher {

    fun <T> fetchCacheThenRemote(
        fetchFromLocal: suspend () -> T?,
        fetchFromServer: suspend () -> T,
        isCacheActual: suspend () -> Boolean,
        saveResponseData: suspend (T) -> Unit = {},
        strategy: Strategy = Strategy.CACHE_FIRST_NETWORK_SECOND,
        ignoreCache: Boolean = false,
        ignoreSaveToCache: Boolean = false,
    ): Flow<CacheFirstFetchResult<T>> = flow {
        // Local read errors turn into null, so a failing or ignored cache acts like an empty one
        // and forces the remote fetch.
        val localResult = if (!ignoreCache) loadFromLocal(fetchFromLocal) else null
        if (localResult != null) emit(localResult)
        val isLocalNull = (localResult?.result == null)
        // Evaluated even when the cache is empty or ignored, though it then cannot change the
        // decision.
        val isRealCacheActual = isCacheActual()

        if (shouldFetchRemote(strategy, isLocalNull, isRealCacheActual)) {
            val result: CacheFirstFetchResult<T> = try {
                val response = fetchFromServer()
                if (!ignoreSaveToCache) saveResponseData(response)
                CacheFirstFetchResult.Success(CacheFirstFetchResult.Source.REMOTE, response)
            } catch (ce: CancellationException) {
                throw ce
            } catch (e: Throwable) {
                CacheFirstFetchResult.RemoteError(e)
            }

            // Example: with CACHE_FIRST_NETWORK_LATER and a cached value present, a successful
            // response is saved but not emitted, so collectors see only the local value.
            if (shouldEmit(result, strategy, isLocalNull)) {
                emit(result)
            }
        }
    }

    private fun shouldFetchRemote(
        strategy: Strategy,
        isLocalNull: Boolean,
        isCacheActual: Boolean,
    ): Boolean {
        // Example: a stale cache under CACHE_FIRST_NETWORK_ONCE still fetches; only a present,
        // fresh cache under that strategy skips the network.
        if (isLocalNull || !isCacheActual) return true
        return when (strategy) {
            Strategy.CACHE_FIRST_NETWORK_ONCE -> false
            Strategy.CACHE_FIRST_NETWORK_SECOND,
            Strategy.CACHE_FIRST_NETWORK_LATER,
                -> true
        }
    }

    private fun shouldEmit(
        result: CacheFirstFetchResult<*>,
        strategy: Strategy,
        isLocalNull: Boolean,
    ): Boolean {
        // Failures are always surfaced, whatever the strategy or cache state.
        if (result is CacheFirstFetchResult.RemoteError) return true
        return when (strategy) {
            Strategy.CACHE_FIRST_NETWORK_LATER -> isLocalNull
            Strategy.CACHE_FIRST_NETWORK_SECOND,
            Strategy.CACHE_FIRST_NETWORK_ONCE,
                -> true
        }
    }

    private suspend fun <T> loadFromLocal(fetchFromLocal: suspend () -> T?): CacheFirstFetchResult.Success<T>? {
        val logErrors = false
        return try {
            fetchFromLocal()?.let { CacheFirstFetchResult.Success(CacheFirstFetchResult.Source.LOCAL, it) }
        } catch (ce: CancellationException) {
            throw ce
        } catch (e: Exception) {
            if (logErrors) e.printStackTrace()
            null
        }
    }

    /**
     * SECOND emits the cache then the network result; LATER emits the network result only if the
     * cache was empty; ONCE skips the network for a present, fresh cache.
     */
    enum class Strategy {
        CACHE_FIRST_NETWORK_SECOND,
        CACHE_FIRST_NETWORK_LATER,
        CACHE_FIRST_NETWORK_ONCE,
    }
}
