/*
 * Describes what the ordering bottom sheet draws. Idle draws nothing, and Content carries the
 * source and result item lists plus the setting blocks. The sheet turns each block into a titled
 * chip group with one chip per Option, and it checks the chip whose id equals selectedOptionId.
 */
package com.galnorix.vmp.local.media.ui.bottomsheet.cacheorder

import com.galnorix.vmp.common.resources.span.drawable.DrawableResource
import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.local.media.ui.bottomsheet.cacheorder.adapter.model.ItemLocalMediaOrderElement

sealed interface LocalMediaOrderSettingsScreenState {

    data object Idle : LocalMediaOrderSettingsScreenState

    class Content(
        val orderSourceListItems: List<ItemLocalMediaOrderElement>,
        val orderResultListItems: List<ItemLocalMediaOrderElement>,
        val orderSettingBlocks: List<OrderSettingBlock>,
    ) : LocalMediaOrderSettingsScreenState {

        class OrderSettingBlock(
            private val id: String,
            val title: TextResource,
            val options: List<Option>,
            val selectedOptionId: String,
        ) {

            /**
             * The sheet stores this id as the chip's tag and returns it to the view model when the
             * chip is picked.
             */
            class Option(
                val id: String,
                val title: TextResource,
                val icon: DrawableResource,
            )
        }
    }
}
