/*
 * Describes a snippet block for a list: its header text, a source image with its shape, progress
 * data and the block's track rows.
 */
package com.galnorix.vmp.vk.snippets.ui.screen.model

import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.common.ui.recycler.items.BaseListItem

data class ItemSnippetBlockUi(
    val id: String,
    val title: TextResource,
    val description: TextResource,
    val sourceImage: String,
    val sourceImageAppearance: SourceImageAppearance,
    val progressData: ProgressData,
    val items: List<ItemSnippetBlockTrackUi>
) : BaseListItem {
    override val itemId: String get() = id
    override fun hasSameContent(item: BaseListItem): Boolean {
        if (item !is ItemSnippetBlockUi) return false

        // Only title, description and sourceImage are compared, so a change in progressData, items
        // or sourceImageAppearance alone still reports the same content.
        return this.title == item.title
                && this.description == item.description
                && this.sourceImage == item.sourceImage
    }

    data class ProgressData(
        val itemCount: Int,
        val itemDuration: Float,
        val currentItem: Int,
        val state: State
    ) {
        enum class State {
            PLAY,
            PLAY_FROM_START,
            PAUSE,
            STOP
        }
    }

    enum class SourceImageAppearance {
        CIRCLE,
        RECTANGLE
    }
}
