/*
 * Carries out the button chosen in a track's content dialog and then closes it. handleAction sends
 * Button actions through handleButton to onButtonAction, which matches the string id against a
 * fixed set and delegates to one action per id. OwnerText actions reach onOwnerText, which does
 * nothing. dismissDialog runs after every action, so ids with no branch, and branches that bail
 * out on missing data, just close the dialog. Unlike the playlist handler, this is a plain object
 * and its handleAction is not suspend.
 */
package com.galnorix.vmp.vk.integration.ui.handler

import com.galnorix.vmp.common.navigation.router.GlobalRouter
import com.galnorix.vmp.common.ui.components.contentdialog.model.ContentDialogAction
import com.galnorix.vmp.feature.lyrics.ui.navigation.LyricsScreenDirection
import com.galnorix.vmp.player.api.action.RemoveMediaTrackFromQueueAction
import com.galnorix.vmp.vk.integration.model.track.VkTrack
import com.galnorix.vmp.vk.integration.model.track.VkTrackRemote
import com.galnorix.vmp.vk.integration.ui.di.Dependencies
import com.galnorix.vmp.vk.integration.ui.di.VkIntegrationUiComponentHolder
import com.galnorix.vmp.vk.integration.ui.handler.action.VkOpenPlaylistAction
import com.galnorix.vmp.vk.integration.ui.handler.action.VkTrackAddToPlaylistAction
import com.galnorix.vmp.vk.integration.ui.handler.action.VkTrackCacheAction
import com.galnorix.vmp.vk.integration.ui.handler.action.VkTrackDeleteFromCacheAction
import com.galnorix.vmp.vk.integration.ui.handler.action.VkTrackDownloadAction
import com.galnorix.vmp.vk.integration.ui.handler.action.VkTrackLibraryLikeAction
import com.galnorix.vmp.vk.integration.ui.handler.action.VkTrackPlayAction
import com.galnorix.vmp.vk.integration.ui.handler.action.VkTrackSimilarTracksAction
import com.galnorix.vmp.vk.integration.ui.handler.action.VkTrackSnippetAction
import com.galnorix.vmp.vk.integration.ui.handler.action.artist.VkArtistOpenAction
import com.galnorix.vmp.vk.integration.ui.handler.action.artist.VkArtistSearchAction
import com.galnorix.vmp.vk.integration.ui.lyrics.VkLyricsScreenDirectionParameter

object VkTrackContentDialogActionHandler {

    /**
     * Public, and read once when the object is first used; the same router serves lyrics
     * navigation and dialog dismissal.
     */
    val router: GlobalRouter = Dependencies.globalRouter
    /**
     * The component holder is read once at object initialisation, not on each call.
     */
    private val libraryLikeAction: VkTrackLibraryLikeAction =
        VkIntegrationUiComponentHolder.component.trackLibraryLikeAction

    fun handleAction(
        track: VkTrack,
        action: ContentDialogAction
    ) {
        when (action) {
            is ContentDialogAction.Button -> handleButton(
                track = track,
                action = action
            )
            is ContentDialogAction.OwnerText -> onOwnerText(
                track = track,
                action = action
            )
        }
        router.dismissDialog()
    }


    private fun handleButton(
        track: VkTrack,
        action: ContentDialogAction.Button
    ) {
        onButtonAction(
            track = track,
            actionId = action.id
        )
    }

    /**
     * Takes the general ContentDialogAction type and ignores both of its arguments.
     */
    private fun onOwnerText(
        track: VkTrack,
        action: ContentDialogAction
    ) = Unit

    /**
     * Each branch handles a single id, and ids are compared as exact, case-sensitive strings.
     */
    private fun onButtonAction(
        track: VkTrack,
        actionId: String
    ) {
        when (actionId) {
            "OPEN_ALBUM" -> {
                // A track without albumInfo does nothing here.
                track.albumInfo?.let { VkOpenPlaylistAction.openAlbumPlaylist(it) }
            }

            "DOWNLOAD" -> {
                VkTrackDownloadAction.downloadTrack(
                    track = track
                )
            }

            "LYRICS" -> {
                // The track's fullId is copied field by field into the lyrics parameter's own
                // TrackFullId type, and the cover is passed alongside.
                router.navigateTo(
                    LyricsScreenDirection(
                        lyricsRequestHolder = VkLyricsScreenDirectionParameter(
                            trackTitle = track.title,
                            artistName = track.ownerName,
                            trackFullId = VkLyricsScreenDirectionParameter.TrackFullId(
                                trackId = track.fullId.trackId,
                                ownerId = track.fullId.ownerId
                            )
                        ),
                        cover = track.cover
                    )
                )
            }

            "SIMILAR" -> {
                // Uses the flat id and ownerId, not fullId as LYRICS does.
                VkTrackSimilarTracksAction.openSimilarTracks(
                    trackTitle = track.title,
                    ownerName = track.ownerName,
                    trackId = track.id,
                    ownerId = track.ownerId
                )
            }

            "ADD_TO_LIBRARY" -> {
                // ADD_TO_LIBRARY and DELETE_FROM_LIBRARY share handleLike; only askBeforeDelete tells them
                // apart.
                libraryLikeAction.handleLike(
                    track = track
                )
            }

            "SNIPPET" -> {
                VkTrackSnippetAction.openSnippet(
                    track = track
                )
            }

            "SAVE_TO_CACHE" -> {
                // Only remote tracks are cached; any other VkTrack is ignored silently.
                if (track is VkTrackRemote) {
                    VkTrackCacheAction.cacheTrack(
                        track = track
                    )
                }
            }

            "REMOVE_FROM_CACHE" -> {
                // Called for any VkTrack, unlike SAVE_TO_CACHE, which checks for VkTrackRemote
                // first.
                VkTrackDeleteFromCacheAction.deleteFromCache(
                    track = track
                )
            }

            "ADD_TO_PLAYLIST" -> {
                VkTrackAddToPlaylistAction.addTrackToPlaylist(
                    track = track
                )
            }

            "ARTIST_IN_SEARCH" -> {
                val artists = track.artistList
                // A null and an empty artistList both fall back to a search by ownerName; with one
                // or more entries, the whole list goes to searchTrackArtists.
                if (artists.isNullOrEmpty()) {
                    VkArtistSearchAction.searchByName(
                        artistName = track.ownerName
                    )
                } else {
                    VkArtistSearchAction.searchTrackArtists(
                        artistInfoList = artists
                    )
                }
            }

            "OPEN_ARTIST" -> {
                // A null artistList becomes an empty list rather than skipping the call.
                VkArtistOpenAction.openTrackArtists(
                    artistInfoList = track.artistList.orEmpty()
                )
            }

            "DELETE_FROM_LIBRARY" -> {
                // askBeforeDelete = true asks before removing the track that ADD_TO_LIBRARY added.
                libraryLikeAction.handleLike(
                    track = track,
                    askBeforeDelete = true
                )
            }

            "PLAY_NEXT" -> {
                // PLAY_NEXT and ADD_TO_QUEUE_END both pass just this track to VkTrackPlayAction
                // and differ only in the method they call.
                VkTrackPlayAction.playNextTrack(
                    track = track
                )
            }

            "ADD_TO_QUEUE_END" -> {
                VkTrackPlayAction.addTrackToQueueEnd(
                    track = track
                )
            }

            "REMOVE_FROM_PLAYING_QUEUE" -> {
                // Queue removal goes straight to the player API action rather than through a
                // Vk-specific action object.
                RemoveMediaTrackFromQueueAction.invoke(
                    track = track
                )
            }
        }
    }

}
