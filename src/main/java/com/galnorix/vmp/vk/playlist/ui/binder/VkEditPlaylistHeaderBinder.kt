/*
 * Fills the playlist edit header: the text fields get the given title and description, and the
 * cover area switches by CoverState between an uploading look and an image look. In the image look
 * the cover action shows Edit when the URL is present and Add when it is null or empty.
 */
package com.galnorix.vmp.vk.playlist.ui.binder

import androidx.core.view.isVisible
import com.galnorix.vmp.common.ui.components.custom.PlaylistCoverActionView
import com.galnorix.vmp.common.ui.utils.loadUrl
import com.galnorix.vmp.vk.playlist.ui.databinding.ViewPlaylistEditHeaderBinding

internal class VkEditPlaylistHeaderBinder {
    fun bind(view: ViewPlaylistEditHeaderBinding, title: String?, description: String?, cover: CoverState) {
        view.inputPlaylistTitle.setText(title)
        view.inputPlaylistDescription.setText(description)

        // bindCover is public, so it can also update only the cover without touching the text
        // fields.
        bindCover(view, cover)
    }

    fun bindCover(view: ViewPlaylistEditHeaderBinding, cover: CoverState): Unit = when (cover) {
        is CoverState.Loading -> {
            view.viewPlaylistCoverAction.isVisible = false
            view.progressCoverUploading.isVisible = true
            view.imagePlaylistCover.setImageDrawable(null)
        }

        is CoverState.Image -> {
            view.viewPlaylistCoverAction.isVisible = true
            view.progressCoverUploading.isVisible = false

            view.imagePlaylistCover.loadUrl(cover.url)

            // For example, a null URL gives Add and any non-empty URL gives Edit.
            setCoverAction(
                coverActionView = view.viewPlaylistCoverAction,
                hasCover = !cover.url.isNullOrEmpty(),
            )
        }
    }

    fun setCoverAction(coverActionView: PlaylistCoverActionView, hasCover: Boolean) {
        coverActionView.setAction(
            when (hasCover) {
                true -> PlaylistCoverActionView.Action.Edit
                false -> PlaylistCoverActionView.Action.Add
            },
        )
    }

    // STATES //

    internal sealed interface CoverState {
        class Image(val url: String?) : CoverState
        data object Loading : CoverState
    }
}
