/*
 * States carried by each PagingData: Loading, Error, Success or Empty. Success holds a page and
 * its pageIndex, either as Add or as Replace, and isFirstPage treats index 0 as the first page.
 */
package com.galnorix.vmp.common.paging.api

sealed interface PageEvent<out Value> {
    data object Loading : PageEvent<Nothing>
    data class Error<Value>(val error: Throwable) : PageEvent<Value>
    sealed interface Success<Value> : PageEvent<Value> {
        val pageIndex: Int
        val page: LoadedPage<Value>

        class Add<Value>(
            override val page: LoadedPage<Value>,
            override val pageIndex: Int
        ) : Success<Value>

        class Replace<Value>(
            override val page: LoadedPage<Value>,
            override val pageIndex: Int
        ) : Success<Value>
    }

    data object Empty : PageEvent<Nothing>
}
