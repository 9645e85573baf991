/*
 * Emits cached data and then, depending on a strategy, server data as a flow of results. The cache
 * is read first, and a failed read counts as an empty cache. The freshness check is always made,
 * and shouldFetchRemote decides from it and from whether local data exists if the server is
 * called. Server data is saved unless ignoreSaveToCache is set, and shouldEmitResult decides
 * whether it is emitted. Cancellation is always rethrown.
 */
package defpackage

import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

object CacheFirstFetcher {

    enum class Strategy {
        CACHE_FIRST_NETWORK_SECOND, // first return cache, then network
        CACHE_FIRST_NETWORK_LATER,  // return cache; network data is returned only if cache is empty (errors always)
        CACHE_FIRST_NETWORK_ONCE,   // first return cache, then network only if cache is empty or not actual
    }

    fun <T> fetchCacheThenRemote(
        fetchFromLocal: suspend () -> T?,
        fetchFromServer: suspend () -> T?,
        isCacheActual: suspend () -> Boolean,
        saveResponseData: suspend (T?) -> Unit = {},
        strategy: Strategy = Strategy.CACHE_FIRST_NETWORK_SECOND,
        ignoreCache: Boolean = false,
        ignoreSaveToCache: Boolean = false,
    ): Flow<Result<T>> = flow {
        // With ignoreCache the cache is never read, so isLocalNull is true and the server is
        // always called.
        val localResult: Result.Success<T>? = if (ignoreCache) null else loadFromLocal(fetchFromLocal)
        if (localResult != null) emit(localResult)
        val localData = localResult?.let { (_, data) -> data }
        val isLocalNull = localData == null
        // With CACHE_FIRST_NETWORK_ONCE, non-null cached data and isCacheActual true, no server
        // call is made; every other strategy still fetches here.
        if (shouldFetchRemote(strategy, isLocalNull, isCacheActual())) {
            // The fetched value is saved before it is wrapped, so a save that throws also becomes
            // an error result.
            val remoteResult = runCatching {
                fetchFromServer().also { data ->
                    if (!ignoreSaveToCache) saveResponseData(data)
                }.let { Result.Success(Source.REMOTE, it) }
            }.getOrElse { e ->
                if (e is CancellationException) throw e
                Result.Error(e)
            }

            // With CACHE_FIRST_NETWORK_LATER and cached data, a successful server result is saved
            // but not emitted, while an error is still emitted.
            if (shouldEmitResult(remoteResult, strategy, isLocalNull)) {
                emit(remoteResult)
            }
        }
    }

    /**
     * Returns null both for a null local value and for any exception other than cancellation.
     */
    private suspend fun <T> loadFromLocal(fetchFromLocal: suspend () -> T?): Result.Success<T>? =
        try {
            fetchFromLocal()?.let { local -> Result.Success(Source.LOCAL, local) }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            null
        }

    private fun <T> shouldEmitResult(
        result: Result<T>,
        strategy: Strategy,
        isLocalNull: Boolean,
    ) = when {
        result is Result.Error -> true
        strategy == Strategy.CACHE_FIRST_NETWORK_LATER -> isLocalNull
        else -> true
    }

    private fun shouldFetchRemote(
        strategy: Strategy,
        isLocalNull: Boolean,
        isCacheActual: Boolean,
    ) = when {
        isLocalNull || !isCacheActual -> true
        strategy == Strategy.CACHE_FIRST_NETWORK_ONCE -> false
        else -> true
    }
}
