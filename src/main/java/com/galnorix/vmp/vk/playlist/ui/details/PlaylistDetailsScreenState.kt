/*
 * Three screen states: Loading carries a nullable spannable title, owner name and cover; Content
 * holds the header, the track rows and a scroll-to-top flag; Error is built from a Throwable.
 */
package com.galnorix.vmp.vk.playlist.ui.details

import android.text.SpannableString

import com.galnorix.vmp.vk.playlist.ui.details.model.PlaylistHeaderUi

internal sealed interface PlaylistDetailsScreenState {
    class Loading(
        val title: SpannableString?,
        val ownerName: String?,
        val cover: String?
    ) : PlaylistDetailsScreenState

    class Content(
        val header: PlaylistHeaderUi,
        val trackList: List<Any>,
        val scrollToTop: Boolean
    ) : PlaylistDetailsScreenState

    class Error(error: Throwable) : PlaylistDetailsScreenState
}
