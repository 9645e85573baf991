package com.galnorix.vmp.youtube.integration.mapper

import com.galnorix.plugin.youtube.data.content.ContentBlock
import com.galnorix.plugin.youtube.data.content.item.ContentItem
import com.galnorix.vmp.youtube.integration.model.item.YouTubeContentBlock
import com.galnorix.vmp.youtube.integration.model.item.YouTubeContentBlockItem

internal object ContentBlockMapper {

    /**
     * The id is the hash of the title, so blocks with equal titles get equal ids. showMoreEndpoint is
     * always null, so mapped blocks carry no paging.
     */
    fun mapBlock(block: ContentBlock<ContentItem>): YouTubeContentBlock<YouTubeContentBlockItem> {
        return YouTubeContentBlock(
            id = block.title.hashCode().toString(),
            title = block.title,
            content = mapItems(block.content),
            showMoreEndpoint = null
        )
    }

    /**
     * The when has no else branch, so a new ContentItem subtype stops this from compiling until it
     * is mapped. Output order and size match the input.
     */
    fun mapItems(items: List<ContentItem>): List<YouTubeContentBlockItem> {
        return items.map { item ->
            when (item) {
                is ContentItem.Track -> TrackMapper.map(item)
                is ContentItem.Playlist -> PlaylistMapper.map(item)
                is ContentItem.Artist -> ArtistMapper.map(item)
                is ContentItem.UserProfile -> UserItemMapper.map(item)
            }
        }
    }
}
