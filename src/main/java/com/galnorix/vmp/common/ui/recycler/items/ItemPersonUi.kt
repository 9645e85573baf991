/*
 * Person row identified by id; the inherited hasSameContent compares only uiId, which equals id.
 */
package com.galnorix.vmp.common.ui.recycler.items

class ItemPersonUi(
    val id: String,
    val name: String,
    val subtitle: String? = null,
    val cover: String?
) : BlockListItem {
    override val itemId: String
        get() = id
}
