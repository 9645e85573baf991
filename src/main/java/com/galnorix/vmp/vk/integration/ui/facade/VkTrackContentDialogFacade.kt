/*
 * Builds the content dialog for a single track and forwards the chosen action to a caller's
 * callback. showTrackDialog fills ContentDialogData with the title, owner, a "track • duration"
 * line and the cover. Two builders supply the header row and the primary list. Both depend on
 * whether the track is playable (availableOrLocal); the primary list also uses its library and
 * cache state, the Section it was opened from and the current user id.
 */
package com.galnorix.vmp.vk.integration.ui.facade

import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.common.ui.components.contentdialog.ContentDialogDefaultAction
import com.galnorix.vmp.common.ui.components.contentdialog.model.ContentDialogAction
import com.galnorix.vmp.common.ui.components.contentdialog.model.ContentDialogData
import com.galnorix.vmp.common.ui.components.navigation.direction.ContentDialogDirection
import com.galnorix.vmp.common.ui.utils.TextUtils
import com.galnorix.vmp.vk.integration.model.track.VkTrack
import com.galnorix.vmp.vk.integration.model.track.VkTrackLocal
import com.galnorix.vmp.vk.integration.model.track.VkTrackRemote
import com.galnorix.vmp.vk.integration.model.track.availableOrLocal
import com.galnorix.vmp.vk.integration.model.track.isOwnedBy
import com.galnorix.vmp.vk.integration.ui.R
import com.galnorix.vmp.vk.integration.ui.di.Dependencies

object VkTrackContentDialogFacade {
    /**
     * Screen the dialog was opened from: LIBRARY and CACHE enable REORDER, PLAYER_QUEUE enables
     * queue removal, and PLAYLIST changes library and playlist deletion; SEARCH and OTHER add
     * nothing of their own.
     */
    enum class Section {
        LIBRARY,
        PLAYLIST,
        CACHE,
        PLAYER_QUEUE,
        SEARCH,
        OTHER,
    }

    /**
     * Every name equals an id string given to a header or primary action below, so a returned id
     * can be matched to an entry by name.
     */
    enum class Action {
        SNIPPET,
        ADD_TO_PLAYLIST,
        ARTIST_IN_SEARCH,
        DOWNLOAD,
        SIMILAR,
        LYRICS,

        PLAY_NEXT,
        ADD_TO_QUEUE_END,
        ADD_TO_LIBRARY,
        SAVE_TO_CACHE,
        OPEN_ALBUM,
        OPEN_ARTIST,
        REORDER,
        DELETE_FROM_LIBRARY,
        REMOVE_FROM_PLAYING_QUEUE,
        REMOVE_FROM_CACHE,
        DELETE_FROM_PLAYLIST,
    }

    private val router = Dependencies.router

    /**
     * isOnCache says the track is stored in the cache, while isFromCache says the dialog was
     * opened from a cached copy. For example, a playable remote track owned by the user, opened
     * from LIBRARY and not cached, gets PLAY_NEXT, ADD_TO_QUEUE_END, SNIPPET, SAVE_TO_CACHE, then
     * OPEN_ALBUM and OPEN_ARTIST when present, then REORDER and DELETE_FROM_LIBRARY.
     */
    private fun buildTrackActions(
        track: VkTrack,
        isOnCache: Boolean,
        isFromCache: Boolean,
        openFrom: Section,
        userId: String,
    ): List<ContentDialogAction.Button.Primary> {
        // Used as an expression, this when must be exhaustive, so these two subtypes cover every
        // VkTrack; remote tracks count as added when the user owns them.
        val isAddedToLibrary = when (track) {
            is VkTrackRemote -> track.isOwnedBy(userId)
            is VkTrackLocal -> track.isAddedToLibrary
        }

        return buildList {
            // Queueing, library adding, snippet and caching are offered only for playable tracks;
            // the later actions do not depend on this.
            if (track.availableOrLocal()) {
                add(ContentDialogDefaultAction.Primary.PLAY_NEXT("PLAY_NEXT"))
                add(ContentDialogDefaultAction.Primary.ADD_TO_QUEUE_END("ADD_TO_QUEUE_END"))

                // This condition is the exact negation of the DELETE_FROM_LIBRARY one below, so a
                // playable track gets exactly one of the two, while an unplayable one can only get
                // the delete.
                if (!isAddedToLibrary || openFrom == Section.PLAYLIST || isFromCache) {
                    add(ContentDialogDefaultAction.Primary.ADD_TO_LIBRARY("ADD_TO_LIBRARY"))
                }
                add(ContentDialogDefaultAction.Primary.SNIPPET("SNIPPET"))

                if (!isOnCache) {
                    add(ContentDialogDefaultAction.Primary.SAVE_TO_CACHE("SAVE_TO_CACHE"))
                }
            }

            if (track.albumInfo != null) {
                add(ContentDialogDefaultAction.Primary.OPEN_ALBUM("OPEN_ALBUM"))
            }

            if (!track.artistList.isNullOrEmpty()) {
                add(ContentDialogDefaultAction.Primary.OPEN_ARTIST("OPEN_ARTIST"))
            }

            if (openFrom == Section.LIBRARY || openFrom == Section.CACHE) {
                add(ContentDialogDefaultAction.Primary.REORDER("REORDER"))
            }

            if (openFrom == Section.PLAYER_QUEUE) {
                add(ContentDialogDefaultAction.Primary.REMOVE_FROM_PLAYING_QUEUE("REMOVE_FROM_PLAYING_QUEUE"))
            }

            // Mirrors the SAVE_TO_CACHE check above: a cached track offers removal, an uncached
            // playable one offers saving.
            if (isOnCache) {
                add(ContentDialogDefaultAction.Primary.REMOVE_FROM_CACHE("REMOVE_FROM_CACHE"))
            }

            // Requires both the playlist section and the track's ownerId matching the user id.
            if (openFrom == Section.PLAYLIST && track.ownerId == userId) {
                add(ContentDialogDefaultAction.Primary.DELETE_FROM_PLAYLIST("DELETE_FROM_PLAYLIST"))
            }

            if (!isFromCache && openFrom != Section.PLAYLIST && isAddedToLibrary) {
                add(ContentDialogDefaultAction.Primary.DELETE_FROM_LIBRARY("DELETE_FROM_LIBRARY"))
            }
        }
    }

    private fun buildHeaderActions(track: VkTrack): List<ContentDialogAction.Button.Header> {
        // Unplayable tracks get no header actions at all.
        if (!track.availableOrLocal()) {
            return emptyList()
        }

        return listOf(
            ContentDialogDefaultAction.Header.ADD_TO_PLAYLIST("ADD_TO_PLAYLIST"),
            ContentDialogDefaultAction.Header.ARTIST_IN_SEARCH("ARTIST_IN_SEARCH"),
            ContentDialogDefaultAction.Header.DOWNLOAD("DOWNLOAD"),
            ContentDialogDefaultAction.Header.SIMILAR("SIMILAR"),
            ContentDialogDefaultAction.Header.LYRICS("LYRICS"),
        )
    }

    fun showTrackDialog(
        track: VkTrack,
        isOnCache: Boolean,
        isFromCache: Boolean,
        openFrom: Section,
        userId: String,
        onAction: (ContentDialogAction) -> Unit,
    ) {
        val data = ContentDialogData(
            title = TextResource.ofText(track.title),
            ownerText = ContentDialogAction.OwnerText.Simple(
                TextResource.ofText(track.ownerName)
            ),
            description = TextResource.ofFormat(
                "%1\$s • %2\$s",
                listOf(
                    TextResource.ofResId(R.string.track),
                    TextResource.ofText(
                        TextUtils.formatDuration(track.duration)
                    )
                )
            ),
            image = track.cover,
            headerActions = buildHeaderActions(track),
            primaryActions = buildTrackActions(
                track = track,
                isOnCache = isOnCache,
                isFromCache = isFromCache,
                openFrom = openFrom,
                userId = userId
            ),
        )

        // The result is cast to ContentDialogAction, which throws for any other type, and passed
        // unchanged to onAction.
        router.navigateWithResult(ContentDialogDirection(data)) { onAction(it as ContentDialogAction) }
    }
}
