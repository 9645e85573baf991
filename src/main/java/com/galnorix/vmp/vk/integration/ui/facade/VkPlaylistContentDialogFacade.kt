/*
 * Builds the content dialog for a playlist or album and forwards the picked action to a caller's
 * callback. showPlaylistDialog fills ContentDialogData with the title, owner, a "type • track
 * count" line and a cover, plus a fixed header row and a primary list that depends on the playlist
 * and the current user. It then opens the dialog through the router. Each action carries a string
 * id equal to an Action entry name.
 */
package com.galnorix.vmp.vk.integration.ui.facade

import com.galnorix.core.utils.collections.singletonList
import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.common.ui.components.contentdialog.ContentDialogDefaultAction
import com.galnorix.vmp.common.ui.components.contentdialog.model.ContentDialogAction
import com.galnorix.vmp.common.ui.components.contentdialog.model.ContentDialogData
import com.galnorix.vmp.common.ui.components.navigation.direction.ContentDialogDirection
import com.galnorix.vmp.vk.integration.model.photo.bestQuality
import com.galnorix.vmp.vk.integration.model.photo.goodQuality
import com.galnorix.vmp.vk.integration.model.playlist.VkPlaylistInfo
import com.galnorix.vmp.vk.integration.model.playlist.ownerNameOrSubtitle
import com.galnorix.vmp.vk.integration.model.playlist.isAlbum
import com.galnorix.vmp.vk.integration.ui.R
import com.galnorix.vmp.vk.integration.ui.di.Dependencies
import com.galnorix.vmp.common.ui.R as CoreUiR

object VkPlaylistContentDialogFacade {
    /**
     * The first group of names mirrors the header action ids and the second the primary action ids
     * below, so a returned id can be matched to an entry by name.
     */
    enum class Action {
        ADD_TO_PLAYLIST,
        ARTIST_IN_SEARCH,
        DOWNLOAD,
        SAVE_TO_CACHE,
        SHARE,

        PLAY_NEXT,
        ADD_TO_QUEUE_END,
        OPEN_ARTIST,
        DELETE_PLAYLIST;
    }

    private val router = Dependencies.router

    private fun buildPlaylistActions(
        playlist: VkPlaylistInfo,
        userId: String,
    ): List<ContentDialogAction.Button.Primary> {
        // PLAY_NEXT and ADD_TO_QUEUE_END are always present. For example, a non-album playlist
        // whose ownerId equals userId yields PLAY_NEXT, ADD_TO_QUEUE_END, DELETE_PLAYLIST, while
        // someone else's album with artists yields PLAY_NEXT, ADD_TO_QUEUE_END, OPEN_ARTIST.
        return buildList {
            add(ContentDialogDefaultAction.Primary.PLAY_NEXT("PLAY_NEXT"))
            add(ContentDialogDefaultAction.Primary.ADD_TO_QUEUE_END("ADD_TO_QUEUE_END"))

            // For any type other than Album the safe cast gives null, so OPEN_ARTIST is left out,
            // as it also is for an album with an empty artist list.
            val albumArtists = (playlist.type as? VkPlaylistInfo.Type.Album)?.allArtists
            if (!albumArtists.isNullOrEmpty()) {
                add(ContentDialogDefaultAction.Primary.OPEN_ARTIST("OPEN_ARTIST"))
            }

            // Plain string equality, so only the user's own playlists get the delete button.
            if (playlist.ownerId == userId) {
                add(ContentDialogDefaultAction.Primary.DELETE_PLAYLIST("DELETE_PLAYLIST"))
            }
        }
    }

    private fun buildHeaderActions(): List<ContentDialogAction.Button.Header> {
        // Every playlist gets these same five header actions, and SAVE_TO_CACHE is always marked
        // as not precached here.
        return listOf(
            ContentDialogDefaultAction.Header.ADD_TO_PLAYLIST("ADD_TO_PLAYLIST"),
            ContentDialogDefaultAction.Header.ARTIST_IN_SEARCH("ARTIST_IN_SEARCH"),
            ContentDialogDefaultAction.Header.DOWNLOAD("DOWNLOAD"),
            ContentDialogDefaultAction.Header.SAVE_TO_CACHE("SAVE_TO_CACHE", precached = false),
            ContentDialogDefaultAction.Header.SHARE("SHARE"),
        )
    }

    fun showPlaylistDialog(
        playlist: VkPlaylistInfo,
        userId: String,
        onAction: (ContentDialogAction) -> Unit,
    ) {
        val data = ContentDialogData(
            title = TextResource.ofText(playlist.title),
            ownerText = ContentDialogAction.OwnerText.Simple(
                TextResource.ofText(playlist.ownerNameOrSubtitle().orEmpty())
            ),
            description = TextResource.ofFormat(
                "%1\$s • %2\$s",
                listOf(
                    if (playlist.isAlbum()) {
                        TextResource.ofResId(R.string.album)
                    } else {
                        TextResource.ofResId(R.string.playlist)
                    },
                    TextResource.ofQuantity(
                        quantityRes = CoreUiR.plurals.tracks,
                        count = playlist.trackCount,
                        args = TextResource.ofText(playlist.trackCount.toString()).singletonList(),
                    )
                )
            ),
            image = playlist.cover?.goodQuality?.url
                ?: playlist.cover?.bestQuality?.url,
            headerActions = buildHeaderActions(),
            primaryActions = buildPlaylistActions(playlist, userId),
        )

        // The dialog result is cast to ContentDialogAction, which throws for any other type, and
        // is handed to onAction as is.
        router.navigateWithResult(ContentDialogDirection(data)) { onAction(it as ContentDialogAction) }
    }
}
