/*
 * Screen state for the custom channel editor: Idle before any content exists, then Content holding
 * the title, cover, name, URL and whether the delete button shows.
 */
package com.galnorix.vmp.feature.radio.integration.ui.screen.custom.edit

import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.common.ui.components.custom.PlaylistCoverActionView

sealed interface EditCustomChannelScreenState {

    data object Idle : EditCustomChannelScreenState

    data class Content(
        val title: TextResource,
        val coverState: CoverState,
        val channelName: String,
        val streamUrl: String,
        val showDeleteButton: Boolean,
    ) : EditCustomChannelScreenState

    /**
     * Each cover state carries its own button action, which defaults to Add when no cover is set
     * and to Edit once a cover uri exists.
     */
    sealed interface CoverState {

        val action: PlaylistCoverActionView.Action

        data class Empty(
            override val action: PlaylistCoverActionView.Action = PlaylistCoverActionView.Action.Add,
        ) : CoverState

        data class Added(
            val uri: String,
            override val action: PlaylistCoverActionView.Action = PlaylistCoverActionView.Action.Edit,
        ) : CoverState

    }

}
