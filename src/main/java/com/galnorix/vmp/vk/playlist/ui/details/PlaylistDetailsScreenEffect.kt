/*
 * Commands for the playlist details screen: scroll the list to the top, or show a loading dialog
 * with a TextResource title and later hide it.
 */
package com.galnorix.vmp.vk.playlist.ui.details

import com.galnorix.vmp.common.resources.span.string.text.TextResource

sealed interface PlaylistDetailsScreenEffect {
    data object ScrollToTop : PlaylistDetailsScreenEffect

    class ShowLoadingDialog(val title: TextResource) : PlaylistDetailsScreenEffect
    data object HideLoadingDialog : PlaylistDetailsScreenEffect
}
