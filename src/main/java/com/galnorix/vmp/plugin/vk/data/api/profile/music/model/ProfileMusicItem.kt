/*
 * Lists the item kinds a profile music page can hold: a header with follow state, a track list, or
 * a playlist block.
 */
package com.galnorix.vmp.plugin.vk.data.api.profile.music.model

import com.galnorix.vmp.plugin.vk.data.model.catalog.BaseCatalogBlock
import com.galnorix.vmp.plugin.vk.data.model.catalog.PlaylistListCatalogBlock

sealed interface ProfileMusicItem {
    /**
     * Header alone also counts as a BaseCatalogBlock.
     */
    class Header(val id: String, val title: String, val subTitle: String, val image: String?, val isFollowing: Boolean, val actionHash: String): ProfileMusicItem, BaseCatalogBlock
    class TrackList(val trackList: com.galnorix.vmp.plugin.vk.data.api.track.model.TrackList): ProfileMusicItem
    class PlaylistBlock(val playlistBlock: PlaylistListCatalogBlock): ProfileMusicItem
}
