/*
 * Content block that holds a list of person rows, passing its id, title and hasMore on to the base
 * class.
 */
package com.galnorix.vmp.common.ui.recycler.items.block

import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.common.ui.recycler.items.ItemPersonUi

class ItemCommonPersonBlockUi(
    id: String,
    title: TextResource,
    hasMore: Boolean,
    val personList: List<ItemPersonUi>
) :  ItemCommonContentBlockUi(
    id = id,
    title = title,
    hasMore = hasMore
)
