/*
 * Converts profile music catalog items into flat lists of UI rows. mapItem dispatches by type: a
 * header becomes one HeaderItem with a follow action, a playlist block becomes one mapped item,
 * and a track list becomes its mapped tracks.
 */
package defpackage

object ProfileMusicItemMapper {
    /**
     * The follow state picks both the label and the icon.
     */
    fun followButton(isFollowing: Boolean): HeaderItem.Action {
        return HeaderItem.Action(
            if (isFollowing) TextResource.fromResource(ProfileRes.string.following) else TextResource.fromResource(ProfileRes.string.follow),
            if (isFollowing) ShareIcons.drawable.following else ShareIcons.drawable.follow,
        )
    }

    fun mapHeader(headerBlock: HeaderBlock): HeaderItem {
        return HeaderItem(
            textOf(headerBlock.title),
            textOf(headerBlock.subtitle),
            headerBlock.cover?.toUiImage(),
            followButton(headerBlock.isFollowed),
        )
    }

    private suspend fun mapTrackRowListCatalogBlock(block: TrackList): List<Any> {
        return buildList {
            // A PlayAll row is placed before the tracks only when the block has a shared
            // collection id.
            if (block.sharedCollectionId != null) {
                add(PlayAll())
            }
            addAll(VkTrackToUiMapper.mapTracks(block.tracks))
        }
    }

    suspend fun mapItem(item: ProfileMusicItem): List<Any> {
        val items: List<Any>
        if (item is HeaderBlock) {
            val result = mapHeader(item)
            items = listOf(result)
        } else if (item is PlaylistListCatalogBlock) {
            val result = VkPlaylistListCatalogBlockToUiMapper.map(item)
            items = listOf(result)
        } else if (item is TrackList) {
            return mapTrackRowListCatalogBlock(item)
        } else {
            // Unrecognized item types yield no rows rather than failing.
            items = emptyList()
        }
        return items
    }
}
