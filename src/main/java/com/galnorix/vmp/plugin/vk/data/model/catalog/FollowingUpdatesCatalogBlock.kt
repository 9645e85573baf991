/*
 * Describes one update from a followed owner: a Header gives the owner's id, name, optional image,
 * update time and whether it is a PERSON or an ARTIST. Content holds either tracks or playlists,
 * and because it is sealed a when over it can be exhaustive.
 */
package com.galnorix.vmp.plugin.vk.data.model.catalog

class FollowingUpdatesCatalogBlock(
    val id: String,
    val header: Header,
    val content: Content
) : CatalogBlock {

    /**
     * ownerImage may be null; updateTime is kept as a plain string.
     */
    class Header(
        val ownerId: String,
        val ownerName: String,
        val ownerImage: String?,
        val updateTime: String,
        val ownerType: OwnerType
    )

    /**
     * itemCount is taken from list.size once, when the content is built.
     */
    sealed class Content(
        val itemCount: Int
    ) {
        class TrackList(val list: List<com.galnorix.vmp.plugin.vk.data.model.content.Track>) : Content(list.size)
        class PlaylistList(val list: List<com.galnorix.vmp.plugin.vk.data.model.content.PlaylistItem>) : Content(list.size)
    }

    enum class OwnerType {
        PERSON, ARTIST
    }
}
