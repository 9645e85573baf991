@file:JvmName("ItemCommonSearchAdapterDelegateKt")

package com.galnorix.vmp.common.ui.recycler.delegates

import com.galnorix.core.utils.collections.singletonList
import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.common.ui.R

/**
 * Добавляет в начало списка элемент для ввода поискового запроса.
 * @param hint Подсказка о том, что пользователь может ввести в [SearchView]
 *
 * @see ItemCommonSearchAdapterDelegate
 */
fun Collection<Any>.prependSearch(
    hint: TextResource = TextResource.fromResource(R.string.search)
): Collection<Any> {
    // The search item always goes to index 0, ahead of anything already at the head, such as a
    // shuffle button.
    return singletonList(ItemCommonSearch(hint)) + this
}
