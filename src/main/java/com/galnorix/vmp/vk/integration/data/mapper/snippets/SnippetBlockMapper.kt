/*
 * Converts a snippet block from the plugin content model into VkSnippetBlockItem. Text fields are
 * copied unchanged, the type and navigation go through private one-to-one translations, and each
 * track goes through TrackMapper.mapTrack, so items keep their order and count.
 */
package com.galnorix.vmp.vk.integration.data.mapper.snippets

import com.galnorix.vmp.plugin.vk.data.model.content.SnippetBlockItem
import com.galnorix.vmp.vk.integration.data.mapper.track.TrackMapper
import com.galnorix.vmp.vk.integration.model.snippets.VkSnippetBlockItem

internal object SnippetBlockMapper {
    fun mapBlock(block: SnippetBlockItem): VkSnippetBlockItem {
        return VkSnippetBlockItem(
            id = block.id,
            title = block.title,
            description = block.description,
            sourceImage = block.sourceImage,
            type = mapBlockType(block.type),
            navigation = mapNavigation(block.navigation),
            items = block.items.map { TrackMapper.mapTrack(it) },
        )
    }

    /**
     * Translates each constant to the target constant of the same name. Because this when has no
     * else branch, adding a constant to the source enum stops compilation here until a matching
     * case is added.
     */
    private fun mapBlockType(type: SnippetBlockItem.Type): VkSnippetBlockItem.Type {
        return when (type) {
            SnippetBlockItem.Type.OTHER -> VkSnippetBlockItem.Type.OTHER
            SnippetBlockItem.Type.PLAYLIST -> VkSnippetBlockItem.Type.PLAYLIST
            SnippetBlockItem.Type.ALBUM -> VkSnippetBlockItem.Type.ALBUM
            SnippetBlockItem.Type.TRACK_MIX -> VkSnippetBlockItem.Type.TRACK_MIX
            SnippetBlockItem.Type.ARTIST_MIX -> VkSnippetBlockItem.Type.ARTIST_MIX
        }
    }

    /**
     * Each navigation subtype becomes the target subtype of the same name, with its ids copied.
     * OTHER is matched by equality as a single object, and with no else branch any new subtype
     * must be handled here.
     */
    private fun mapNavigation(navigation: SnippetBlockItem.Navigation): VkSnippetBlockItem.Navigation {
        return when (navigation) {
            is SnippetBlockItem.Navigation.Playlist -> VkSnippetBlockItem.Navigation.Playlist(
                id = navigation.id,
                ownerId = navigation.ownerId,
            )

            is SnippetBlockItem.Navigation.SimilarForArtist -> VkSnippetBlockItem.Navigation.SimilarForArtist(
                id = navigation.id,
            )

            is SnippetBlockItem.Navigation.SimilarForTrack -> VkSnippetBlockItem.Navigation.SimilarForTrack(
                id = navigation.id,
                ownerId = navigation.ownerId,
            )

            SnippetBlockItem.Navigation.OTHER -> VkSnippetBlockItem.Navigation.OTHER
        }
    }
}
