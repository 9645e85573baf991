/*
 * Turns a remote snippet block and its tracks into UI models for the snippet screen. Each track is
 * marked as added only when it belongs to the given user and cannot be restored. Progress data
 * starts stopped at the first track.
 */
package com.galnorix.vmp.vk.snippets.ui.screen.mapper

import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.vk.integration.model.snippets.VkSnippetBlockItem
import com.galnorix.vmp.vk.integration.model.track.VkTrackRemote
import com.galnorix.vmp.vk.integration.model.track.remoteId
import com.galnorix.vmp.vk.snippets.ui.screen.model.ItemSnippetBlockTrackUi
import com.galnorix.vmp.vk.snippets.ui.screen.model.ItemSnippetBlockUi

internal object SnippetBlockItemToUiMapper {

    fun mapBlockItem(
        block: VkSnippetBlockItem,
        userId: String,
    ) = ItemSnippetBlockUi(
        id = block.id,
        title = TextResource.ofText(block.title),
        description = TextResource.ofText(block.description),
        sourceImage = block.sourceImage,
        sourceImageAppearance = mapSourceImageAppearance(block.type),
        progressData = run {
            // One progress segment per track, all sized by the first track's duration: five tracks
            // with a first duration of 30 give count 5 and itemDuration 30f.
            val count = block.items.size
            // first() throws NoSuchElementException when the block has no tracks.
            val totalDuration = block.items.first().duration.toFloat()
            createProgressData(count, totalDuration)
        },
        items = block.items.map { track -> mapTrack(track, userId) },
    )

    private fun mapSourceImageAppearance(
        blockType: VkSnippetBlockItem.Type
    ): ItemSnippetBlockUi.SourceImageAppearance {
        return when (blockType) {
            // Only artist mixes get a circular source image; every other block type is drawn as a
            // rectangle.
            VkSnippetBlockItem.Type.ARTIST_MIX -> ItemSnippetBlockUi.SourceImageAppearance.CIRCLE
            else -> ItemSnippetBlockUi.SourceImageAppearance.RECTANGLE
        }
    }

    /**
     * uiId is the string form of fullId's hash code, so it stays the same for the same track
     * across mappings.
     */
    private fun mapTrack(track: VkTrackRemote, userId: String) = ItemSnippetBlockTrackUi(
        uiId = track.fullId.hashCode().toString(),
        trackId = track.remoteId,
        title = TextResource.ofText(track.title),
        ownerName = TextResource.ofText(track.ownerName),
        cover = track.cover,
        isAdded = track.ownerId == userId && !track.canRestore,
    )

    /**
     * Progress always starts at track 0 in the STOP state.
     */
    private fun createProgressData(itemCount: Int, itemDuration: Float) = ItemSnippetBlockUi.ProgressData(
        itemCount = itemCount,
        itemDuration = itemDuration,
        currentItem = 0,

        state = ItemSnippetBlockUi.ProgressData.State.STOP,
    )
}
