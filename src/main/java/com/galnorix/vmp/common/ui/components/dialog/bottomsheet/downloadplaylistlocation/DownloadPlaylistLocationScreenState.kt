/*
 * Models what the download-location bottom sheet shows: Idle before any content is built, then
 * Content with a title and two options, the default folder and a new folder, each with its own
 * selection flag.
 */
package com.galnorix.vmp.common.ui.components.dialog.bottomsheet.downloadplaylistlocation

import com.galnorix.vmp.common.resources.span.drawable.DrawableResource
import com.galnorix.vmp.common.resources.span.string.SpannableStringResource
import com.galnorix.vmp.common.resources.span.string.text.TextResource

sealed interface DownloadPlaylistLocationScreenState {
    data object Idle : DownloadPlaylistLocationScreenState

    data class Content(
        val title: TextResource,
        val defaultFolderOption: Option,
        val newFolderOption: Option,
    ) : DownloadPlaylistLocationScreenState {
        /**
         * The view model keeps exactly one of the two options selected at a time.
         */
        data class Option(
            val icon: DrawableResource,
            val title: TextResource,
            val location: SpannableStringResource,
            val isSelected: Boolean,
        )
    }
}
