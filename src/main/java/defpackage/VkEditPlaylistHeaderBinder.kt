/*
 * Fills a playlist header's title, description and cover. While the cover is loading, the action
 * view is hidden, a progress indicator shows and the image is cleared. Once loaded, the progress
 * hides, the action view shows, the URL is loaded into the image and the action reads Change or
 * Add.
 */
package defpackage

import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.galnorix.vmp.common.ui.components.custom.PlaylistCoverActionView

class VkEditPlaylistHeaderBinder {
    fun bind(
        view: PlaylistHeaderViews,
        title: String?,
        description: String?,
        cover: Cover,
    ) {
        view.titleView.text = title
        view.descriptionView.text = description

        applyCover(view, cover)
    }

    private fun applyCover(view: PlaylistHeaderViews, cover: Cover) = when (cover) {
        is Cover.Loading -> {
            view.viewPlaylistCoverAction.isGone = true
            view.progressCoverUploading.isVisible = true
            // Drops any earlier image while the cover is uploading.
            view.imagePlaylistCover.setImageDrawable(null)
        }
        is Cover.Loaded -> {
            view.viewPlaylistCoverAction.isVisible = true
            view.progressCoverUploading.isGone = true

            view.imagePlaylistCover.load(cover.url)
            // A null or empty URL gives Add; any other string gives Change.
            setCoverAction(view.viewPlaylistCoverAction, cover.url.isNullOrEmpty().not())
        }
    }

    private fun setCoverAction(coverActionView: PlaylistCoverActionView, hasCover: Boolean) {
        coverActionView.state = when (hasCover) {
            true -> PlaylistCoverActionView.State.Change
            false -> PlaylistCoverActionView.State.Add
        }
    }

    sealed interface Cover {
        data object Loading : Cover
        /**
         * url may be null; the action view is still shown, in its Add state.
         */
        class Loaded(val url: String?) : Cover
    }
}
