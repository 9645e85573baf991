/*
 * Wraps a list of source result pages, each carrying its own keys.
 */
package com.galnorix.vmp.common.paging

import com.galnorix.vmp.common.paging.api.PagingSource


internal data class PagingState<Key : Any, Value : Any>(val pages: List<PagingSource.LoadResult.Page<Key, Value>>)
