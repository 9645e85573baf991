/*
 * List model of one proxy row, identified by id and redrawn when its name or description changes.
 */
package com.galnorix.vmp.feature.main.proxy.ui.screen.proxyconfig.model

import com.galnorix.vmp.common.resources.span.string.SpannableStringResource
import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.common.ui.recycler.items.BaseListItem

data class ItemProxyUi(
    val id: String,
    val name: TextResource,
    val description: SpannableStringResource?
) : BaseListItem {

    override val itemId: String get() = id

    override fun hasSameContent(item: BaseListItem): Boolean {
        if (item !is ItemProxyUi) return false

        // id is not compared here, and a null description matches only another null.
        return item.name == this.name
                && this.description == item.description
    }
}
