/*
 * Converts an API snippet block into the content model by copying its text and image fields,
 * translating its type and navigation case by case, and turning each nested audio item into a
 * track through TrackApiMapper.
 */
package com.galnorix.vmp.plugin.vk.data.mapper.snippet

import com.galnorix.vmp.plugin.vk.data.mapper.track.TrackApiMapper
import com.galnorix.vmp.plugin.vk.data.model.api.snippets.SnippetBlockItemApi
import com.galnorix.vmp.plugin.vk.data.model.content.SnippetBlockItem

object SnippetBlockItemMapper {

    /**
     * Items keep their order, and an empty list stays empty.
     */
    fun map(block: SnippetBlockItemApi): SnippetBlockItem = SnippetBlockItem(
        id = block.id,
        title = block.title,
        description = block.description,
        sourceImage = block.sourceImage,
        type = block.type.mapType(),
        navigation = block.navigation.mapNavigation(),
        items = block.items.map(TrackApiMapper::map),
    )

    /**
     * Each API type maps to the content type of the same name. Because the when is exhaustive, a
     * new API type will not compile until it gets a branch here.
     */
    fun SnippetBlockItemApi.Type.mapType(): SnippetBlockItem.Type = when (this) {
        SnippetBlockItemApi.Type.OTHER -> SnippetBlockItem.Type.OTHER
        SnippetBlockItemApi.Type.ALBUM -> SnippetBlockItem.Type.ALBUM
        SnippetBlockItemApi.Type.ARTIST_MIX -> SnippetBlockItem.Type.ARTIST_MIX
        SnippetBlockItemApi.Type.TRACK_MIX -> SnippetBlockItem.Type.TRACK_MIX
        SnippetBlockItemApi.Type.PLAYLIST -> SnippetBlockItem.Type.PLAYLIST
    }

    /**
     * Playlist and SimilarForTrack carry both id and ownerId over, SimilarForArtist carries only
     * id, and OTHER carries nothing.
     */
    fun SnippetBlockItemApi.Navigation.mapNavigation(): SnippetBlockItem.Navigation = when (this) {
        is SnippetBlockItemApi.Navigation.OTHER -> SnippetBlockItem.Navigation.OTHER
        is SnippetBlockItemApi.Navigation.Playlist ->
            SnippetBlockItem.Navigation.Playlist(id, ownerId)
        is SnippetBlockItemApi.Navigation.SimilarForArtist ->
            SnippetBlockItem.Navigation.SimilarForArtist(id)
        is SnippetBlockItemApi.Navigation.SimilarForTrack ->
            SnippetBlockItem.Navigation.SimilarForTrack(id, ownerId)
    }
}
