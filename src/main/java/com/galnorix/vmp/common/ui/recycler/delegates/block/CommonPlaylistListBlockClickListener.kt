/*
 * Defines the callback for playlist block delegates and its two events: a click on one playlist,
 * or on the block's show-all action. Each event keeps the block it came from.
 */
package com.galnorix.vmp.common.ui.recycler.delegates.block

import com.galnorix.vmp.common.ui.recycler.items.ItemPlaylistUi
import com.galnorix.vmp.common.ui.recycler.items.block.ItemCommonContentBlockUi
import com.galnorix.vmp.common.ui.recycler.items.block.ItemCommonPlaylistBlockUi

/**
 * Слушаеть события у [ItemCommonPlaylistListBlockAdapterDelegate]
 */
fun interface CommonPlaylistListBlockClickListener {

    /**
     * Событие
     */
    sealed class Event(val block: ItemCommonContentBlockUi) {

        /**
         * Нажатие на [playlist]
         */
        class PlaylistClick(
            val playlist: ItemPlaylistUi,
            block: ItemCommonPlaylistBlockUi
        ) : Event(block)

        /**
         * Нажатие на [ShowAllClick]
         */
        class ShowAllClick(block: ItemCommonContentBlockUi) : Event(block)
    }

    /**
     * Has a single abstract method, so a lambda can serve as the listener.
     */
    fun onEvent(event: Event)
}
