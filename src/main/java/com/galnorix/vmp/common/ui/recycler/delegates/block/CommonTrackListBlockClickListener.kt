/*
 * Defines the callback for track list blocks and its four events: a tap, a menu tap and a long
 * press on a track, plus the show-all action. Each event carries the block it came from, so one
 * listener can tell blocks apart.
 */
package com.galnorix.vmp.common.ui.recycler.delegates.block

import com.galnorix.vmp.common.ui.recycler.items.ItemTrackUi
import com.galnorix.vmp.common.ui.recycler.items.block.ItemCommonContentBlockUi
import com.galnorix.vmp.common.ui.recycler.items.block.ItemCommonTrackListBlockUi

/**
 * Слушаеть события у [ItemCommonTrackListBlockAdapterDelegate]
 */
fun interface CommonTrackListBlockClickListener {

    /**
     * Событие
     */
    sealed class Event(val block: ItemCommonContentBlockUi) {

        /**
         * Нажатие на [track]
         */
        class TrackClick(
            val track: ItemTrackUi,
            block: ItemCommonTrackListBlockUi
        ) : Event(block)

        /**
         * Нажатие на меню [track]
         */
        class TrackMenuClick(
            val track: ItemTrackUi,
            block: ItemCommonTrackListBlockUi
        ) : Event(block)

        /**
         * Долгое нажатие на [track]
         */
        class TrackLongClick(
            val track: ItemTrackUi,
            block: ItemCommonTrackListBlockUi
        ) : Event(block)


        /**
         * Нажатие на [ShowAllClick]
         */
        class ShowAllClick(block: ItemCommonContentBlockUi) : Event(block)
    }

    /**
     * Because Event is sealed, adding a subclass makes exhaustive when expressions over it stop
     * compiling until the new case is handled.
     */
    fun onEvent(event: Event)
}
