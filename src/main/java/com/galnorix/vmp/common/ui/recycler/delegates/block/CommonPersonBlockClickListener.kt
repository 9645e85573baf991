package com.galnorix.vmp.common.ui.recycler.delegates.block

import com.galnorix.vmp.common.ui.recycler.items.ItemPersonUi
import com.galnorix.vmp.common.ui.recycler.items.block.ItemCommonContentBlockUi
import com.galnorix.vmp.common.ui.recycler.items.block.ItemCommonPersonBlockUi

/**
 * Слушаеть события у [ItemCommonPersonBlockAdapterDelegate]
 */
fun interface CommonPersonBlockClickListener{

    /**
     * Событие
     */
    sealed class Event<T : ItemCommonContentBlockUi>(
        val block: ItemCommonContentBlockUi
    ){

        /**
         * Нажатие на [artist]
         */
        class PersonClick(
            val artist: ItemPersonUi,
            block: ItemCommonPersonBlockUi
        ) : Event<ItemCommonPersonBlockUi>(block)

        /**
         * Нажатие на [ShowAllClick]
         */
        class ShowAllClick(block: ItemCommonPersonBlockUi) : Event<ItemCommonPersonBlockUi>(block)
    }

    /**
     * Принять событие
     */
    fun onEvent(event: Event<*>)

}
