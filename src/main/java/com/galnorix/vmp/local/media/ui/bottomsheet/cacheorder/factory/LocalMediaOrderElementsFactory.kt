/*
 * Builds the preview rows and the option blocks for the order settings sheet from the insert place
 * and direction settings. getElements returns a fixed preview. createOrderedElements arranges
 * three numbered highlights around two default rows. createOrderBlocks builds the two selectable
 * blocks and marks the chosen option of each. The small helpers turn zero-based positions into ids
 * and labels.
 */
package com.galnorix.vmp.local.media.ui.bottomsheet.cacheorder.factory

import com.galnorix.vmp.common.resources.span.drawable.DrawableResource
import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.common.resources.span.utils.stringToTextResource
import com.galnorix.vmp.common.ui.R as CommonUiR
import com.galnorix.vmp.local.media.R
import com.galnorix.vmp.local.media.api.LocalMediaSettingsManager
import com.galnorix.vmp.local.media.ui.bottomsheet.cacheorder.LocalMediaOrderSettingsScreenState
import com.galnorix.vmp.local.media.ui.bottomsheet.cacheorder.adapter.model.ItemLocalMediaOrderElement

internal class LocalMediaOrderElementsFactory {

    fun getElements(): List<ItemLocalMediaOrderElement> {
        // The result is always Default 0, #1, #2, #3, Default 1, with the highlights in the middle
        // whatever the settings are.
        val highlights = createHighlights(3)

        return buildList {
            add(createDefault(0))
            addAll(highlights)
            add(createDefault(1))
        }
    }

    // Places the highlighted elements around the default ones by insert place and direction
    fun createOrderedElements(
        orderInsertPlace: LocalMediaSettingsManager.OrderInsertPlace,
        orderDirection: LocalMediaSettingsManager.OrderDirection
    ): List<ItemLocalMediaOrderElement> {

        val highlights = createHighlights(3)

        return buildList {
            add(createDefault(0))
            add(createDefault(1))

            // The direction only chooses the order in which the highlights are inserted. The
            // insert place then decides where they go.
            val orderedHighlights = when (orderDirection) {
                LocalMediaSettingsManager.OrderDirection.NORMAL -> highlights
                LocalMediaSettingsManager.OrderDirection.REVERSED -> highlights.reversed()
            }

            orderedHighlights.forEach { highlight ->
                when (orderInsertPlace) {
                    LocalMediaSettingsManager.OrderInsertPlace.TOP -> {
                        // Each highlight is put at index 0, so the iteration order comes out
                        // inverted. NORMAL gives #3, #2, #1, Default 0, Default 1, and REVERSED
                        // gives #1, #2, #3, Default 0, Default 1.
                        add(0, highlight)
                    }

                    LocalMediaSettingsManager.OrderInsertPlace.BOTTOM -> {
                        // Appending keeps the iteration order. NORMAL gives Default 0, Default 1,
                        // #1, #2, #3, and REVERSED gives Default 0, Default 1, #3, #2, #1.
                        add(highlight)
                    }
                }
            }
        }
    }

    fun createOrderBlocks(
        orderInsertPlace: LocalMediaSettingsManager.OrderInsertPlace,
        orderDirection: LocalMediaSettingsManager.OrderDirection
    ): List<LocalMediaOrderSettingsScreenState.Content.OrderSettingBlock> {
        // Both the selected id and the option ids come from OrderBlockOptionId.id, so the selected
        // id always equals the id of one of the block's two options.
        val insertPlaceSelectedOptionId = when (orderInsertPlace) {
            LocalMediaSettingsManager.OrderInsertPlace.TOP ->
                OrderBlockOptionId.INSERT_OPTION_TOP.id

            LocalMediaSettingsManager.OrderInsertPlace.BOTTOM ->
                OrderBlockOptionId.INSERT_OPTION_BOTTOM.id
        }

        // The block ids "1" and "2" are fixed strings, distinct from each other and from every
        // option id.
        val insertPlacesOrderBlock = LocalMediaOrderSettingsScreenState.Content.OrderSettingBlock(
            id = "1",
            title = TextResource.ofResId(R.string.insertPlaceTitle),
            options = listOf(
                LocalMediaOrderSettingsScreenState.Content.OrderSettingBlock.Option(
                    id = OrderBlockOptionId.INSERT_OPTION_TOP.id,
                    title = TextResource.ofResId(R.string.insertTopLabel),
                    icon = DrawableResource.ofResource(CommonUiR.drawable.insertTopIcon)
                ),
                LocalMediaOrderSettingsScreenState.Content.OrderSettingBlock.Option(
                    id = OrderBlockOptionId.INSERT_OPTION_BOTTOM.id,
                    title = TextResource.ofResId(R.string.insertBottomLabel),
                    icon = DrawableResource.ofResource(CommonUiR.drawable.insertBottomIcon)
                ),
            ),
            selectedOptionId = insertPlaceSelectedOptionId
        )

        val directionSelectedOptionId = when (orderDirection) {
            LocalMediaSettingsManager.OrderDirection.NORMAL ->
                OrderBlockOptionId.DIRECTION_OPTION_NORMAL.id

            LocalMediaSettingsManager.OrderDirection.REVERSED ->
                OrderBlockOptionId.DIRECTION_OPTION_REVERSED.id
        }

        val directionOrderBlock = LocalMediaOrderSettingsScreenState.Content.OrderSettingBlock(
            id = "2",
            title = TextResource.ofResId(R.string.directionTitle),
            options = listOf(
                LocalMediaOrderSettingsScreenState.Content.OrderSettingBlock.Option(
                    id = OrderBlockOptionId.DIRECTION_OPTION_NORMAL.id,
                    title = TextResource.ofResId(R.string.directionNormalLabel),
                    icon = DrawableResource.ofResource(CommonUiR.drawable.directionNormalIcon)
                ),
                LocalMediaOrderSettingsScreenState.Content.OrderSettingBlock.Option(
                    id = OrderBlockOptionId.DIRECTION_OPTION_REVERSED.id,
                    title = TextResource.ofResId(R.string.directionReversedLabel),
                    icon = DrawableResource.ofResource(CommonUiR.drawable.directionReversedIcon)
                ),
            ),
            selectedOptionId = directionSelectedOptionId
        )

        // The insert place block comes first and the direction block second.
        return listOf(
            insertPlacesOrderBlock,
            directionOrderBlock
        )
    }

    /**
     * The position is zero-based in uiId and one-based in the label. For example, position 0 gives
     * uiId "Highlight element 0" and the label "#1".
     */
    fun createHighlight(position: Int): ItemLocalMediaOrderElement.Highlight {
        return ItemLocalMediaOrderElement.Highlight(
            uiId = "Highlight element " + position,
            orderPositionText = "#${position + 1}".stringToTextResource()
        )
    }

    fun createDefault(position: Int): ItemLocalMediaOrderElement.Default {
        // The "Default element: " prefix differs from the highlight prefix, so a default and a
        // highlight at the same position get different uiIds.
        return ItemLocalMediaOrderElement.Default(uiId = "Default element: $position")
    }

    fun createHighlights(count: Int): List<ItemLocalMediaOrderElement.Highlight> {
        // A count of 3 maps positions 0, 1 and 2 to #1 to #3. A count of 0 or less gives an empty
        // list.
        return (0 until count).map { number ->
            createHighlight(number)
        }
    }

    companion object {
        /**
         * Every option id and selected id is read from these values, so changing a string here
         * changes both sides together.
         */
        enum class OrderBlockOptionId(val id: String) {
            INSERT_OPTION_TOP("insert_option_top"),
            INSERT_OPTION_BOTTOM("insert_option_bottom"),

            DIRECTION_OPTION_NORMAL("direction_option_normal"),
            DIRECTION_OPTION_REVERSED("direction_option_reversed")
        }
    }
}
