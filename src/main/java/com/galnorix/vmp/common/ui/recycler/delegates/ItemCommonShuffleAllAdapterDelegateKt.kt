@file:JvmName("ItemCommonShuffleAllAdapterDelegateKt")

package com.galnorix.vmp.common.ui.recycler.delegates

import com.galnorix.core.utils.collections.singletonList

/**
 * Добавляет в начало списка кнопку для перемешивания всех элементов списка.
 *
 * @see ItemCommonShuffleAllAdapterDelegate
 */
fun Collection<Any>.prependShuffleAll(): List<Any> {
    // The shuffle button goes to index 0. Calling prependSearch afterwards puts the search item
    // above it.
    return singletonList(ItemCommonShuffleAll()) + this
}
