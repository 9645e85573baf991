/*
 * Models the artist screen as loading, failed or showing content. Content pairs a header (name,
 * optional image, follow button label and icon) with a list of rows whose element type is left
 * open.
 */
package com.galnorix.vmp.vk.artist.ui.screen

import com.galnorix.vmp.common.resources.span.drawable.DrawableResource
import com.galnorix.vmp.common.resources.span.string.text.TextResource

sealed interface State {

    data object Loading: State

    class Error(error: Throwable): State

    class Content(
        val header: Header,
        val content: List<*>
    ): State {

        class Header(
            val name: TextResource,
            val image: String?,
            val followButtonText: TextResource,
            val followButtonIcon: DrawableResource
        )
    }
}
