/*
 * Adapts VK tracks to the main player screen. It maps the queue to list rows, builds the row
 * delegate with its click handling, and serves the album, artist, menu and lyrics actions for a
 * track. Row clicks are turned back into VkTrack objects by matching each track's mediaKey to the
 * row's uiId within the list from the content lambda. The album lookup suspends in the caller,
 * while the menu dialogs are started as coroutines on ApplicationScope and the methods return at
 * once.
 */
package com.galnorix.vmp.vk.integration.ui.player

import com.galnorix.core.utils.coroutines.ApplicationScope
import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.common.resources.span.utils.stringToTextResource
import com.galnorix.vmp.common.ui.R
import com.galnorix.vmp.common.ui.recycler.delegates.BaseListItemDelegate
import com.galnorix.vmp.common.ui.recycler.items.BaseListItem
import com.galnorix.vmp.common.ui.recycler.items.ItemTrackUi
import com.galnorix.vmp.common.ui.recycler.view_holders.ItemTrackViewHolder
import com.galnorix.vmp.feature.main.player.ui.api.MainPlayerCollectionInfo
import com.galnorix.vmp.feature.main.player.ui.api.MainPlayerLyricsActionProvider
import com.galnorix.vmp.feature.main.player.ui.api.MainPlayerMediaTrackToUiAdapter
import com.galnorix.vmp.feature.main.player.ui.api.MainPlayerPrimaryActionProvider
import com.galnorix.vmp.local.media.data.model.entity.LocalMediaItemId
import com.galnorix.vmp.local.media.data.provider.LocalMediaProvider
import com.galnorix.vmp.player.api.PlayerContentManager
import com.galnorix.vmp.vk.integration.api.usecase.playlist.VkGetPlaylistByIdUseCase
import com.galnorix.vmp.vk.integration.model.track.VkTrack
import com.galnorix.vmp.vk.integration.model.track.VkTrackLocalItemId
import com.galnorix.vmp.vk.integration.model.track.mediaKey
import com.galnorix.vmp.vk.integration.ui.adapter.VkItemTrackUiAdapterDelegate
import com.galnorix.vmp.vk.integration.ui.adapter.VkItemTrackUiDiffCallback
import com.galnorix.vmp.vk.integration.ui.facade.VkTrackContentDialogFacade
import com.galnorix.vmp.vk.integration.ui.handler.VkTrackMoreClickHandler
import com.galnorix.vmp.vk.integration.ui.handler.action.VkOpenPlaylistAction
import com.galnorix.vmp.vk.integration.ui.handler.action.artist.VkArtistOpenAction
import com.galnorix.vmp.vk.integration.ui.mapper.VkTrackToUiMapper
import kotlinx.coroutines.launch

class VkTrackToMainPlayerAdapter(
    private val playerContentManager: PlayerContentManager,
    private val getPlaylistUseCase: VkGetPlaylistByIdUseCase,
    private val localMediaProvider: LocalMediaProvider,
    private val playerPrimaryActionProvider: MainPlayerPrimaryActionProvider<VkTrack>,
    private val playerLyricsActionProvider: MainPlayerLyricsActionProvider<VkTrack>
) : MainPlayerMediaTrackToUiAdapter<VkTrack> {

    override val primaryActionProvider: MainPlayerPrimaryActionProvider<VkTrack>
        get() = playerPrimaryActionProvider

    override val lyricsActionProvider: MainPlayerLyricsActionProvider<VkTrack>
        get() = playerLyricsActionProvider

    /**
     * Returns the shared VkItemTrackUiDiffCallback rather than creating one per access.
     */
    override val diffCallback: VkItemTrackUiDiffCallback
        get() = VkItemTrackUiDiffCallback

    override fun hasArtists(mediaTrack: VkTrack): Boolean {
        // False both when artistList is null and when it is empty.
        return !mediaTrack.artistList.isNullOrEmpty()
    }

    override suspend fun refreshTracks(queue: List<VkTrack>, localMediaIds: List<LocalMediaItemId>): List<BaseListItem> {
        // Both the queue and the ids of locally stored items go to the mapper, which decides how
        // each row reflects them.
        return VkTrackToUiMapper.mapTrackList(queue, localMediaIds)
    }

    override suspend fun provideCollectionInfo(mediaTrack: VkTrack): MainPlayerCollectionInfo? {
        // A track without albumInfo gets null and no request is made; otherwise the playlist is
        // fetched by the album's id, owner and access hash, and its title is shown under the album
        // label.
        val album = mediaTrack.albumInfo ?: return null
        // Passes withTrackIds = false: showing the album title needs no track ids.
        val albumWrapper = getPlaylistUseCase.getPlaylistById(
            playlistId = album.id,
            ownerId = album.ownerId,
            accessKey = album.accessHash,
            withTrackIds = false
        )

        return MainPlayerCollectionInfo(
            title = TextResource.fromRes(R.string.album_label),
            text = albumWrapper.title.stringToTextResource()
        )
    }

    override fun matches(item: Any): Boolean {
        return item is VkTrack
    }

    /**
     * content is called again on every click instead of being read once, so each click is matched
     * against the queue as it is at that moment.
     */
    override fun createDelegate(content: () -> List<VkTrack>): BaseListItemDelegate<*, *> {
        val clickListener = object : ItemTrackViewHolder.ClickListener {
            override fun onTrackClick(track: ItemTrackUi) {
                // If no track in the current queue has this row's key, for example after the queue
                // changed, the click is ignored.
                val vkTrack = findTrackInList(content(), track) ?: return
                playerContentManager.playTrack(vkTrack)
            }

            override fun onTrackLongClick(track: ItemTrackUi) {

            }

            override fun onMoreClick(track: ItemTrackUi) {
                val vkTrack = findTrackInList(content(), track) ?: return
                ApplicationScope.launch {
                    // Here isOnCache comes from the row's own isLocal flag, whereas
                    // handleOpenMenuClick asks the local media store.
                    VkTrackMoreClickHandler.showTrackMoreDialog(
                        track = vkTrack,
                        isOnCache = track.isLocal,
                        section = VkTrackContentDialogFacade.Section.PLAYER_QUEUE
                    )
                }
            }

        }

        return VkItemTrackUiAdapterDelegate(clickListener)
    }

    private fun findTrackInList(list: List<VkTrack>, uiItem: ItemTrackUi): VkTrack? {
        // Returns the first track whose mediaKey equals the row's uiId, or null when none match.
        return list.find { it.mediaKey == uiItem.uiId }
    }


    override fun openAlbum(mediaTrack: VkTrack) {
        // Does nothing for a track without albumInfo.
        mediaTrack.albumInfo?.let { VkOpenPlaylistAction.openAlbumPlaylist(it) }
    }

    override fun handleOpenMenuClick(mediaTrack: VkTrack) {
        ApplicationScope.launch {
            // The cached flag is checked against the store with the fullId-based id, and the
            // dialog is opened in the OTHER section rather than PLAYER_QUEUE.
            VkTrackMoreClickHandler.showTrackMoreDialog(
                track = mediaTrack,
                isOnCache = localMediaProvider.hasLocalMediaItem(VkTrackLocalItemId(mediaTrack.fullId)),
                section = VkTrackContentDialogFacade.Section.OTHER
            )
        }
    }

    override fun openArtist(mediaTrack: VkTrack) {
        // A null artistList is passed on as an empty list.
        VkArtistOpenAction.openTrackArtists(mediaTrack.artistList ?: emptyList())
    }

}
