package com.galnorix.vmp.common.paging

import com.galnorix.vmp.common.paging.api.LoadedPage

/**
 * Key is used by no property here. It only ties the state to a key type.
 */
private data class PagingState<Key : Any, Value : Any>(val pages: List<LoadedPage<Value>>)
