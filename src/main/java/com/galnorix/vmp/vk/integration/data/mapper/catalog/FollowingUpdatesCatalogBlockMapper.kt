/*
 * Converts a following-updates catalog block, made of an owner header and a content list of either
 * tracks or playlists, into its integration-layer form. map builds the result from the header and
 * content extensions, and mapHeader in turn relies on mapOwnerType.
 */
package com.galnorix.vmp.vk.integration.data.mapper.catalog

import com.galnorix.vmp.plugin.vk.data.model.catalog.FollowingUpdatesCatalogBlock
import com.galnorix.vmp.vk.integration.data.mapper.PlaylistItemMapper
import com.galnorix.vmp.vk.integration.data.mapper.track.TrackMapper
import com.galnorix.vmp.vk.integration.model.item.catalog.VkFollowingUpdatesCatalogBlock

object FollowingUpdatesCatalogBlockMapper {
    /**
     * The id is copied, while header and content are converted by the extensions below.
     */
    fun map(block: FollowingUpdatesCatalogBlock) = VkFollowingUpdatesCatalogBlock(
        id = block.id,
        header = block.header.mapHeader(),
        content = block.content.mapContent()
    )

    /**
     * Copies the owner's id, name, image and update time, and translates ownerType into the
     * integration enum as the result's type.
     */
    fun FollowingUpdatesCatalogBlock.Header.mapHeader() = VkFollowingUpdatesCatalogBlock.Header(
        ownerId = ownerId,
        ownerName = ownerName,
        ownerImage = ownerImage,
        updateTime = updateTime,
        type = ownerType.mapOwnerType()
    )

    /**
     * The branch is picked by content kind. Tracks go through TrackMapper.mapTrack and playlists
     * through PlaylistItemMapper.map, and each list keeps its order.
     */
    fun FollowingUpdatesCatalogBlock.Content.mapContent() = when (this) {
        is FollowingUpdatesCatalogBlock.Content.TrackList -> VkFollowingUpdatesCatalogBlock.Content.TrackList(
            list = this.list.map { TrackMapper.mapTrack(it) }
        )

        is FollowingUpdatesCatalogBlock.Content.PlaylistList -> VkFollowingUpdatesCatalogBlock.Content.PlaylistList(
            list = this.list.map { PlaylistItemMapper.map(it) }
        )
    }

    /**
     * Maps the enum one-to-one by constant. Because there is no else, a new source constant will
     * not compile until it is given a target here.
     */
    fun FollowingUpdatesCatalogBlock.OwnerType.mapOwnerType() = when (this) {
        FollowingUpdatesCatalogBlock.OwnerType.PERSON -> VkFollowingUpdatesCatalogBlock.OwnerType.PERSON
        FollowingUpdatesCatalogBlock.OwnerType.ARTIST -> VkFollowingUpdatesCatalogBlock.OwnerType.ARTIST
    }
}
