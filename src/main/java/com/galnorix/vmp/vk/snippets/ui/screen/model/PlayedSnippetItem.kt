/*
 * Pairs a snippet block and track with their UI models; equals and hashCode both use only block.id
 * and track.fullId, so two instances that differ only in their UI models are equal.
 */
package com.galnorix.vmp.vk.snippets.ui.screen.model

import com.galnorix.vmp.vk.integration.model.snippets.VkSnippetBlockItem
import com.galnorix.vmp.vk.integration.model.track.VkTrackRemote
import java.util.Objects

class PlayedSnippetItem(
    val block: VkSnippetBlockItem,
    val track: VkTrackRemote,
    val blockUi: ItemSnippetBlockUi,
    val trackUi: ItemSnippetBlockTrackUi
) {
    override fun equals(other: Any?): Boolean {
        if (other !is PlayedSnippetItem) return false
        return other.block.id == block.id && other.track.fullId == track.fullId
    }

    override fun hashCode(): Int {
        return Objects.hash(block.id, track.fullId)
    }
}
