@file:JvmName("ItemCommonLoadingAdapterDelegateKt")

package com.galnorix.vmp.common.ui.recycler.delegates

import com.galnorix.core.utils.collections.copyToList
import com.galnorix.core.utils.paging.PagingLoader

/**
 * Добавляет в конец списка индикатор подгрузки,
 * если в loader есть данные для подгрузки ([PagingLoader.isHasMore])
 *
 * @see ItemCommonLoading
 * @see ItemCommonLoadingAdapterDelegate
 * @see PagingLoader
 */
fun Collection<Any>.withLoadingIndicator(pagingLoader: PagingLoader<*, *>): List<Any> {
    // The indicator is added only while the loader reports more pages. Otherwise the items come
    // back with nothing appended.
    return if (pagingLoader.isHasMore) appendLoading() else copyToList()
}

/**
 * Добавляет в конец списка индикатор подгрузки
 *
 * @see ItemCommonLoading
 * @see ItemCommonLoadingAdapterDelegate
 */
fun Collection<Any>.appendLoading(): List<Any> {
    // This always appends a new indicator. Calling it twice gives two indicators with the same id.
    return this + listOf(ItemCommonLoading())
}
