package com.galnorix.vmp.common.ui.recycler.items.block

import com.galnorix.vmp.common.resources.span.string.text.TextResource

/**
 * personList is not compared here; the content check is the inherited one.
 */
class ItemCommonPersonBlockUi(
    id: String,
    title: TextResource,
    hasMore: Boolean,
    val personList: List<ItemCommonPersonUi>
) :  ItemCommonContentBlockUi(
    id = id,
    title = title,
    hasMore = hasMore
)
