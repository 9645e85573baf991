package com.galnorix.vmp.common.ui.components.contentdialog

import com.galnorix.vmp.common.resources.span.color.ColorResource
import com.galnorix.vmp.common.resources.span.drawable.DrawableResource
import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.common.ui.components.R
import com.galnorix.vmp.common.ui.components.contentdialog.model.ContentDialogAction

/**
 * Preset dialog actions. Every factory takes the caller's id, which the result carries back. Icons
 * and titles repeat across presets, so the id is what distinguishes them.
 */
internal object ContentDialogDefaultAction {

    /**
     * These actions are bound into the dialog's header row. Primary actions go into the button
     * list below it.
     */
    object Header {

        fun ADD_TO_PLAYLIST(id: String) = ContentDialogAction
            .Button
            .Header(
                id = id,
                drawable = DrawableResource.fromRes(R.drawable.ic_header_try),
                title = TextResource.fromRes(R.string.header_try)
            )

        /**
         * The only header preset that sets headerEnabled. The dialog uses the themed color when it
         * is true and the fixed disabled color when it is false. The other header presets keep the
         * model's default.
         */
        fun SAVE_TO_CACHE(id: String, precached: Boolean) = ContentDialogAction
            .Button
            .Header(
                id = id,
                drawable = DrawableResource.fromRes(R.drawable.ic_enabled_action),
                title = TextResource.fromRes(R.string.header_enabled),
                enabled = precached
            )

        fun DOWNLOAD(id: String) = ContentDialogAction
            .Button
            .Header(
                id = id,
                drawable = DrawableResource.fromRes(R.drawable.ic_header_catch),
                title = TextResource.fromRes(R.string.header_catch)
            )

        fun ARTIST_IN_SEARCH(id: String) = ContentDialogAction
            .Button
            .Header(
                id = id,
                drawable = DrawableResource.fromRes(R.drawable.ic_header_break),
                title = TextResource.fromRes(R.string.header_break)
            )

        fun SHARE(id: String) = ContentDialogAction
            .Button
            .Header(
                id = id,
                drawable = DrawableResource.fromRes(R.drawable.ic_header_return),
                title = TextResource.fromRes(R.string.header_return)
            )

        fun SIMILAR(id: String) = ContentDialogAction
            .Button
            .Header(
                id = id,
                drawable = DrawableResource.fromRes(R.drawable.ic_header_this),
                title = TextResource.fromRes(R.string.header_this)
            )

        fun LYRICS(id: String) = ContentDialogAction
            .Button
            .Header(
                id = id,
                drawable = DrawableResource.fromRes(R.drawable.ic_header_import),
                title = TextResource.fromRes(R.string.header_import)
            )
    }

    object Primary {

        /**
         * Shared by DELETE_FROM_PLAYLIST's default and DELETE_FROM_LIBRARY, so both start with the
         * same color.
         */
        private val defaultTint = ColorResource.fromRes(R.color.content_dialog_action_tint)

        fun ADD_TO_LIBRARY(id: String) = ContentDialogAction
            .Button
            .Primary(
                id = id,
                drawable = DrawableResource.fromRes(R.drawable.ic_primary_super),
                title = TextResource.fromRes(R.string.primary_super)
            )

        /**
         * Pass another ColorResource to recolor this one action. Otherwise it takes defaultTint.
         */
        fun DELETE_FROM_PLAYLIST(id: String, tint: ColorResource = defaultTint) = ContentDialogAction
            .Button
            .Primary(
                id = id,
                drawable = DrawableResource.fromRes(R.drawable.ic_primary_tinted),
                title = TextResource.fromRes(R.string.primary_tinted),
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
                drawable = DrawableResource.fromRes(R.drawable.ic_primary_tinted),
                title = TextResource.fromRes(R.string.primary_else),
                tint = defaultTint
            )

        /**
         * Shares the tinted icon but sets no tintColor. The dialog therefore leaves the button's
         * own colors as they are.
         */
        fun DELETE_PLAYLIST(id: String) = ContentDialogAction
            .Button
            .Primary(
                id = id,
                drawable = DrawableResource.fromRes(R.drawable.ic_primary_tinted),
                title = TextResource.fromRes(R.string.primary_case)
            )

        fun OPEN_ALBUM(id: String) = ContentDialogAction
            .Button
            .Primary(
                id = id,
                drawable = DrawableResource.fromRes(R.drawable.ic_primary_goto),
                title = TextResource.fromRes(R.string.primary_goto)
            )

        fun ADD_TO_QUEUE_END(id: String) = ContentDialogAction
            .Button
            .Primary(
                id = id,
                drawable = DrawableResource.fromRes(R.drawable.ic_primary_class),
                title = TextResource.fromRes(R.string.primary_class)
            )

        fun REORDER(id: String) = ContentDialogAction
            .Button
            .Primary(
                id = id,
                drawable = DrawableResource.fromRes(R.drawable.ic_primary_break),
                title = TextResource.fromRes(R.string.primary_break)
            )

        fun REMOVE_FROM_CACHE(id: String) = ContentDialogAction
            .Button
            .Primary(
                id = id,
                drawable = DrawableResource.fromRes(R.drawable.ic_primary_catch),
                title = TextResource.fromRes(R.string.primary_catch)
            )

        fun PLAY_NEXT(id: String) = ContentDialogAction
            .Button
            .Primary(
                id = id,
                drawable = DrawableResource.fromRes(R.drawable.ic_primary_if),
                title = TextResource.fromRes(R.string.primary_if)
            )

        /**
         * Reuses the icon of SAVE_TO_CACHE rather than a primary-specific one.
         */
        fun SAVE_TO_CACHE(id: String) = ContentDialogAction
            .Button
            .Primary(
                id = id,
                drawable = DrawableResource.fromRes(R.drawable.ic_enabled_action),
                title = TextResource.fromRes(R.string.primary_final)
            )

        fun OPEN_ARTIST(id: String) = ContentDialogAction
            .Button
            .Primary(
                id = id,
                drawable = DrawableResource.fromRes(R.drawable.ic_primary_for),
                title = TextResource.fromRes(R.string.primary_for)
            )

        fun SNIPPET(id: String) = ContentDialogAction
            .Button
            .Primary(
                id = id,
                drawable = DrawableResource.fromRes(R.drawable.ic_primary_const),
                title = TextResource.fromRes(R.string.primary_const)
            )

        fun REMOVE_FROM_PLAYING_QUEUE(id: String) = ContentDialogAction
            .Button
            .Primary(
                id = id,
                drawable = DrawableResource.fromRes(R.drawable.ic_primary_this),
                title = TextResource.fromRes(R.string.primary_this)
            )
    }
}
