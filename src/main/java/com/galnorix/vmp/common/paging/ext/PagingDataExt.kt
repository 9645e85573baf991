package com.galnorix.vmp.common.paging.ext

import com.galnorix.vmp.common.paging.api.LoadedPage

/**
 * An empty collection counts as having a next page; otherwise the last element must be a
 * LoadedPage, or the cast throws.
 */
fun Collection<Any>.hasNext(): Boolean {
    return isEmpty() || (last() as LoadedPage<*>).hasNext
}
