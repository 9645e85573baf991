/*
 * Builds the ready-made actions the content dialog shows, as ContentDialogAction.Button.Header or
 * .Button.Primary values with fixed icon and title resources. The caller supplies only the id,
 * plus the enabled flag for header SAVE_TO_CACHE and an optional tint for DELETE_FROM_PLAYLIST.
 * Resources stay unresolved here, and ContentBottomSheetDialog resolves them against its context
 * when it inflates the buttons. The dialog reads enabled to color header buttons and tint to color
 * primary ones. Each call returns a fresh value built from its arguments.
 */
package com.galnorix.vmp.common.ui.components.contentdialog

import com.galnorix.vmp.common.resources.span.color.ColorResource
import com.galnorix.vmp.common.resources.span.drawable.DrawableResource
import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.common.ui.components.R
import com.galnorix.vmp.common.ui.components.contentdialog.model.ContentDialogAction

/**
 * Functions with constant-style names group the header and primary variants under one object, so
 * the same name, such as SAVE_TO_CACHE, can exist in both.
 */
internal object ContentDialogDefaultAction {

    object Header {

        /**
         * The id passes through unchanged. enabled is left to Header's own default, as in every
         * header factory except SAVE_TO_CACHE.
         */
        fun ADD_TO_PLAYLIST(id: String) = ContentDialogAction
            .Button
            .Header(
                id = id,
                drawable = DrawableResource.fromRes(R.drawable.ic_header_add_to_playlist),
                title = TextResource.fromRes(R.string.header_add_to_playlist)
            )

        /**
         * enabled mirrors precached. With true the dialog paints the button in the themed enabled
         * color, and with false in the fixed disabled color.
         */
        fun SAVE_TO_CACHE(id: String, precached: Boolean) = ContentDialogAction
            .Button
            .Header(
                id = id,
                drawable = DrawableResource.fromRes(R.drawable.ic_save_to_cache),
                title = TextResource.fromRes(R.string.header_save_to_cache),
                enabled = precached
            )

        fun DOWNLOAD(id: String) = ContentDialogAction
            .Button
            .Header(
                id = id,
                drawable = DrawableResource.fromRes(R.drawable.ic_header_download),
                title = TextResource.fromRes(R.string.header_download)
            )

        /**
         * Only the id, icon and title vary across the header factories. None of them sets a tint,
         * because header buttons are colored by enabled alone.
         */
        fun ARTIST_IN_SEARCH(id: String) = ContentDialogAction
            .Button
            .Header(
                id = id,
                drawable = DrawableResource.fromRes(R.drawable.ic_header_artist_in_search),
                title = TextResource.fromRes(R.string.header_artist_in_search)
            )

        fun SHARE(id: String) = ContentDialogAction
            .Button
            .Header(
                id = id,
                drawable = DrawableResource.fromRes(R.drawable.ic_header_share),
                title = TextResource.fromRes(R.string.header_share)
            )

        fun SIMILAR(id: String) = ContentDialogAction
            .Button
            .Header(
                id = id,
                drawable = DrawableResource.fromRes(R.drawable.ic_header_similar),
                title = TextResource.fromRes(R.string.header_similar)
            )

        fun LYRICS(id: String) = ContentDialogAction
            .Button
            .Header(
                id = id,
                drawable = DrawableResource.fromRes(R.drawable.ic_header_lyrics),
                title = TextResource.fromRes(R.string.header_lyrics)
            )
    }

    /**
     * Of these factories, only DELETE_FROM_PLAYLIST and DELETE_FROM_LIBRARY set a tint. Every
     * other primary action has none and keeps its layout colors.
     */
    object Primary {

        /**
         * Shared by DELETE_FROM_PLAYLIST's default and DELETE_FROM_LIBRARY, so both start with the
         * same color.
         */
        private val defaultTint = ColorResource.fromRes(R.color.content_dialog_action_tint)

        /**
         * With no tint, the dialog skips its tint step for this button.
         */
        fun ADD_TO_LIBRARY(id: String) = ContentDialogAction
            .Button
            .Primary(
                id = id,
                drawable = DrawableResource.fromRes(R.drawable.ic_primary_add_to_library),
                title = TextResource.fromRes(R.string.primary_add_to_library)
            )

        /**
         * The default is evaluated per call from defaultTint. A caller may pass any other
         * ColorResource, such as an attribute-based one, to recolor only this action.
         */
        fun DELETE_FROM_PLAYLIST(id: String, tint: ColorResource = defaultTint) = ContentDialogAction
            .Button
            .Primary(
                id = id,
                drawable = DrawableResource.fromRes(R.drawable.ic_primary_delete),
                title = TextResource.fromRes(R.string.primary_delete_from_playlist),
                tint = tint
            )

        /**
         * Same icon and tint as DELETE_FROM_PLAYLIST, but the tint here is fixed. Only the title
         * and id differ.
         */
        fun DELETE_FROM_LIBRARY(id: String) = ContentDialogAction
            .Button
            .Primary(
                id = id,
                drawable = DrawableResource.fromRes(R.drawable.ic_primary_delete),
                title = TextResource.fromRes(R.string.primary_delete_from_library),
                tint = defaultTint
            )

        /**
         * Shares the delete icon with the two delete actions above, but sets no tint, so it shows
         * in the layout's default colors rather than defaultTint.
         */
        fun DELETE_PLAYLIST(id: String) = ContentDialogAction
            .Button
            .Primary(
                id = id,
                drawable = DrawableResource.fromRes(R.drawable.ic_primary_delete),
                title = TextResource.fromRes(R.string.primary_delete_playlist)
            )

        fun OPEN_ALBUM(id: String) = ContentDialogAction
            .Button
            .Primary(
                id = id,
                drawable = DrawableResource.fromRes(R.drawable.ic_primary_open_album),
                title = TextResource.fromRes(R.string.primary_open_album)
            )

        /**
         * Distinct from PLAY_NEXT in both icon and title. Which queue position each means is up to
         * the receiver that handles its id.
         */
        fun ADD_TO_QUEUE_END(id: String) = ContentDialogAction
            .Button
            .Primary(
                id = id,
                drawable = DrawableResource.fromRes(R.drawable.ic_primary_add_to_queue_end),
                title = TextResource.fromRes(R.string.primary_add_to_queue_end)
            )

        fun REORDER(id: String) = ContentDialogAction
            .Button
            .Primary(
                id = id,
                drawable = DrawableResource.fromRes(R.drawable.ic_primary_reorder),
                title = TextResource.fromRes(R.string.primary_reorder)
            )

        /**
         * Pairs with the primary SAVE_TO_CACHE below, and the two differ in icon and title.
         */
        fun REMOVE_FROM_CACHE(id: String) = ContentDialogAction
            .Button
            .Primary(
                id = id,
                drawable = DrawableResource.fromRes(R.drawable.ic_primary_remove_from_cache),
                title = TextResource.fromRes(R.string.primary_remove_from_cache)
            )

        fun PLAY_NEXT(id: String) = ContentDialogAction
            .Button
            .Primary(
                id = id,
                drawable = DrawableResource.fromRes(R.drawable.ic_primary_play_next),
                title = TextResource.fromRes(R.string.primary_play_next)
            )

        /**
         * Reuses the icon of SAVE_TO_CACHE rather than a primary-specific one.
         */
        fun SAVE_TO_CACHE(id: String) = ContentDialogAction
            .Button
            .Primary(
                id = id,
                drawable = DrawableResource.fromRes(R.drawable.ic_save_to_cache),
                title = TextResource.fromRes(R.string.primary_save_to_cache)
            )

        fun OPEN_ARTIST(id: String) = ContentDialogAction
            .Button
            .Primary(
                id = id,
                drawable = DrawableResource.fromRes(R.drawable.ic_primary_open_artist),
                title = TextResource.fromRes(R.string.primary_open_artist)
            )

        /**
         * Built like the other untinted primary actions, from the id plus one icon and one title.
         */
        fun SNIPPET(id: String) = ContentDialogAction
            .Button
            .Primary(
                id = id,
                drawable = DrawableResource.fromRes(R.drawable.ic_primary_snippet),
                title = TextResource.fromRes(R.string.primary_snippet)
            )

        /**
         * The last primary factory. Any new action added here must be handled by the result
         * receiver, which tells actions apart by type and id.
         */
        fun REMOVE_FROM_PLAYING_QUEUE(id: String) = ContentDialogAction
            .Button
            .Primary(
                id = id,
                drawable = DrawableResource.fromRes(R.drawable.ic_primary_remove_from_playing_queue),
                title = TextResource.fromRes(R.string.primary_remove_from_playing_queue)
            )
    }
}
