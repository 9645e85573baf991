/*
 * One emission of Pager.flow: its event, page list and hasNext flag.
 */
package com.galnorix.vmp.common.paging.api

class PagingData<Value : Any>(
    val event: PageEvent<Value>,
    val pages: List<LoadedPage<Value>>,
    val hasNext: Boolean
)
