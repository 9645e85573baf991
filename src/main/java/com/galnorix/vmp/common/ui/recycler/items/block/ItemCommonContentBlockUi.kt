/*
 * Base list row for a titled content block whose itemId is its id; subtypes add the rows they
 * hold.
 */
package com.galnorix.vmp.common.ui.recycler.items.block

import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.common.ui.recycler.items.BaseListItem

open class ItemCommonContentBlockUi(
    open val id: String,
    open val title: TextResource,
    open val hasMore: Boolean,
) : BaseListItem {
    override val itemId: String
        get() = id
}
