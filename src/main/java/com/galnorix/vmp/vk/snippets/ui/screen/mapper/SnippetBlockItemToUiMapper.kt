package com.galnorix.vmp.vk.snippets.ui.screen.mapper

import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.vk.integration.model.snippets.VkSnippetBlockItem
import com.galnorix.vmp.vk.integration.model.track.VkTrackRemote
import com.galnorix.vmp.vk.integration.model.track.getRemoteId
import com.galnorix.vmp.vk.snippets.ui.screen.model.ItemSnippetBlockTrackUi
import com.galnorix.vmp.vk.snippets.ui.screen.model.ItemSnippetBlockUi

internal object SnippetBlockItemToUiMapper {

    fun mapBlockItem(
        block: VkSnippetBlockItem,
        userId: String,
    ) = ItemSnippetBlockUi(
        uiId = block.id,
        title = TextResource.ofText(block.title),
        description = TextResource.ofText(block.description),
        backgroundUrl = block.sourceImage,
        sourceImageAppearance = mapSourceImageAppearance(block.type),
        progressData = run {
            val count = block.items.size
            // block.items must not be empty: first() throws NoSuchElementException on an empty
            // list.
            val totalDuration = block.items.first().duration
            createProgressData(count, totalDuration)
        },
        tracks = block.items.map { track -> mapTrack(track, userId) },
    )

    private fun mapSourceImageAppearance(
        blockType: VkSnippetBlockItem.Type
    ): ItemSnippetBlockUi.SourceImageAppearance {
        return when (blockType) {
            // Only ARTIST_MIX blocks get a circular image; every other type is rectangular.
            VkSnippetBlockItem.Type.ARTIST_MIX -> ItemSnippetBlockUi.SourceImageAppearance.CIRCLE
            else -> ItemSnippetBlockUi.SourceImageAppearance.RECTANGLE
        }
    }

    private fun mapTrack(track: VkTrackRemote, userId: String) = ItemSnippetBlockTrackUi(
        uiId = track.fullId.hashCode().toString(),
        track = track.getRemoteId(),
        title = TextResource.ofText(track.title),
        subtitle = TextResource.ofText(track.path),
        cover = track.url,
        isAdded = track.ownerId == userId && !track.isCanRestore,
    )

    /**
     * Progress always starts stopped at position 0.
     */
    private fun createProgressData(itemCount: Int, itemDuration: Float) = ItemSnippetBlockUi.ProgressData(
        count = itemCount,
        totalDuration = itemDuration,
        currentPosition = 0,
        state = ItemSnippetBlockUi.ProgressData.State.STOP,
    )
}
