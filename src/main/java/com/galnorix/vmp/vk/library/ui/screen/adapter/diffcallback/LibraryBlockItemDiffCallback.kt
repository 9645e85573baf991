/*
 * Supplies the diff rules for library block items in a list. Identity and content checks are
 * handed to DefaultListItemDiffCallback, so both follow the shared list-item rules.
 */
package com.galnorix.vmp.vk.library.ui.screen.adapter.diffcallback

import com.galnorix.vmp.common.ui.recycler.diffcallback.DefaultListItemDiffCallback
import com.galnorix.vmp.common.ui.recycler.diffcallback.GenericItemCallbackEntity
import com.galnorix.vmp.vk.library.ui.screen.model.ItemLibraryBlockUi

object LibraryBlockItemDiffCallback : GenericItemCallbackEntity<ItemLibraryBlockUi>() {
    override val itemClass: Class<ItemLibraryBlockUi> = ItemLibraryBlockUi::class.java
    override fun areContentsTheSame(
        oldItem: ItemLibraryBlockUi,
        newItem: ItemLibraryBlockUi
    ) = DefaultListItemDiffCallback.areContentsTheSame(oldItem, newItem)

    override fun areItemsTheSame(
        oldItem: ItemLibraryBlockUi,
        newItem: ItemLibraryBlockUi
    ): Boolean = DefaultListItemDiffCallback.areItemsTheSame(oldItem, newItem)

    /**
     * The payload is always the constant true and says nothing about what changed, so a receiver
     * can only learn that some change happened.
     */
    override fun getChangePayload(
        oldItem: ItemLibraryBlockUi,
        newItem: ItemLibraryBlockUi
    ): Any = true
}
