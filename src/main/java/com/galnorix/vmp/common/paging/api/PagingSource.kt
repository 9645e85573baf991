/*
 * Contract for a data source that answers each load request with a flow of results: a Page with
 * its data and neighbouring keys, an Error, or Empty. Requests are built from a LoadType through
 * LoadParams.invoke, which maps REFRESH to Refresh and APPEND to Append.
 */
package com.galnorix.vmp.common.paging.api

import kotlinx.coroutines.flow.Flow

interface PagingSource<Key : Any, Value : Any> {

    suspend fun load(params: LoadParams<Key>): Flow<LoadResult<Key, Value>>

    sealed interface LoadResult<out Key : Any, out Value : Any> {

        class Page<Key : Any, Value : Any>(
            val data: Any,
            val prevKey: Key?,
            val key: Key,
            val nextKey: Key?
        ) : LoadResult<Key, Value>

        class Error<Value : Any>(val error: Throwable) : LoadResult<Nothing, Value>

        // Typed with Nothing, so through covariance Empty fits any LoadResult<Key, Value>.
        data object Empty : LoadResult<Nothing, Nothing>
    }

    sealed interface LoadParams<Key : Any> {
        abstract val key: Key

        class Refresh<Key : Any>(
            override val key: Key,
            val initialKey: Key?
        ) : LoadParams<Key>

        class Append<Key : Any>(
            override val key: Key,
            val initialKey: Key?
        ) : LoadParams<Key>

        companion object {
            operator fun <Key : Any> invoke(loadType: LoadType, key: Key, initialKey: Key?): LoadParams<Key> = when (loadType) {
                LoadType.REFRESH -> Refresh(key, initialKey)
                LoadType.APPEND -> Append(key, initialKey)
            }
        }
    }
}
