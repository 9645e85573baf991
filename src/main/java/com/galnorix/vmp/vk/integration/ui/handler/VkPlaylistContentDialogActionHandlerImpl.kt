/*
 * Carries out the button chosen in a playlist's content dialog and then closes the dialog.
 * handleAction sends Button actions through handleButton to onButtonAction, which matches the
 * string id, and ignores OwnerText. dismissDialog runs after either branch, so an id with no
 * branch only closes the dialog. Each id maps to one effect: deleting through the injected facade,
 * opening or searching artists, sharing a vk.com link, or showing an alert for saving to cache.
 */
package com.galnorix.vmp.vk.integration.ui.handler

import com.galnorix.vmp.common.navigation.entity.SystemDirection
import com.galnorix.vmp.common.navigation.router.GlobalRouter
import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.common.resources.span.string.toSpannableStringResource
import com.galnorix.vmp.common.ui.components.contentdialog.model.ContentDialogAction
import com.galnorix.vmp.common.ui.components.navigation.direction.BottomSheetAlertDialogDirection
import com.galnorix.vmp.vk.integration.model.playlist.VkPlaylistInfo
import com.galnorix.vmp.vk.integration.model.playlist.ownerNameOrSubtitle
import com.galnorix.vmp.vk.integration.model.playlist.isAlbum
import com.galnorix.vmp.vk.integration.ui.R
import com.galnorix.vmp.vk.integration.ui.handler.action.VkDeletePlaylistActionFacade
import com.galnorix.vmp.vk.integration.ui.handler.action.artist.VkArtistOpenAction
import com.galnorix.vmp.vk.integration.ui.handler.action.artist.VkArtistSearchAction

/**
 * Its collaborators come through the constructor, unlike the object-based handlers, which read
 * them from holders.
 */
class VkPlaylistContentDialogActionHandlerImpl(
    private val globalRouter: GlobalRouter,
    private val deletePlaylistActionFacade: VkDeletePlaylistActionFacade
) : VkPlaylistContentDialogActionHandler {

    override suspend fun handleAction(
        playlist: VkPlaylistInfo,
        action: ContentDialogAction
    ) {
        when (action) {
            is ContentDialogAction.OwnerText -> Unit
            is ContentDialogAction.Button -> handleButton(
                playlist = playlist,
                action = action
            )
        }
        globalRouter.dismissDialog()
    }

    private fun handleButton(
        playlist: VkPlaylistInfo,
        action: ContentDialogAction.Button
    ) {
        onButtonAction(
            playlist = playlist,
            actionId = action.id
        )
    }

    private fun onButtonAction(
        playlist: VkPlaylistInfo,
        actionId: String
    ) {
        when (actionId) {
            "DELETE_PLAYLIST" -> {
                // The playlist's title is passed as its name, alongside the id and ownerId.
                deletePlaylistActionFacade.deletePlaylist(
                    playlistId = playlist.id,
                    playlistOwnerId = playlist.ownerId,
                    playlistName = playlist.title
                )
            }

            "OPEN_ARTIST" -> {
                // Only the Album type carries allArtists; for any other playlist type the cast
                // yields null, and an empty list is opened.
                VkArtistOpenAction.openArtists(
                    artistInfoList = (playlist.type as? VkPlaylistInfo.Type.Album)?.allArtists.orEmpty()
                )
            }

            "SHARE" -> sharePlaylist(playlist)

            "SAVE_TO_CACHE" -> showAlertDialog()

            "ARTIST_IN_SEARCH" -> {
                val artists = (playlist.type as? VkPlaylistInfo.Type.Album)?.allArtists.orEmpty()
                // With no artist entries, as for any non-album playlist, this falls back to a name
                // search; a null ownerNameOrSubtitle becomes an empty name.
                if (artists.isEmpty()) {
                    VkArtistSearchAction.searchByName(
                        artistName = playlist.ownerNameOrSubtitle().orEmpty()
                    )
                } else {
                    VkArtistSearchAction.searchArtists(
                        artistInfoList = artists
                    )
                }
            }
        }
    }

    /**
     * Serves SAVE_TO_CACHE for playlists: it only shows a bottom-sheet alert with an OK button and
     * starts no caching itself.
     */
    private fun showAlertDialog() {
        globalRouter.navigateTo(
            BottomSheetAlertDialogDirection(
                title = TextResource.ofResId(R.string.alert_title),
                message = TextResource.ofResId(R.string.alert_message).toSpannableStringResource(),
                positiveButton = com.galnorix.vmp.common.ui.components.dialog.bottomsheet.alert.binder.BottomSheetActionButton.PositiveButton(
                    text = TextResource.ofResId(com.galnorix.vmp.common.ui.R.string.ok)
                ),
                resultKey = ""
            )
        )
    }

    /**
     * The playlist title becomes the share heading and the built link becomes the shared text.
     */
    private fun sharePlaylist(playlist: VkPlaylistInfo) {
        // Albums and playlists differ only in this path segment. The rest joins three values with
        // underscores, e.g. ownerId 5, id 7 and accessKey abc give "5_7_abc".
        val playlistType = if (playlist.isAlbum()) "album" else "playlist"
        val url =
            "https://vk.com/music/$playlistType/${playlist.ownerId}_${playlist.id}_${playlist.accessKey}"

        globalRouter.navigateTo(
            SystemDirection.ShareTextDirection(
                title = playlist.title,
                text = url
            )
        )
    }

}
