/*
 * Screen state is either Idle or Content, which carries a title, a cover state, a channel name, a
 * stream URL and whether the delete button shows.
 */
package defpackage

import com.galnorix.vmp.common.ui.components.custom.PlaylistCoverActionView

internal sealed interface PlayerState4 {
    data object Idle : PlayerState4
    data class Content(
        val title: TextResource,
        val coverState: CoverState,
        val channelName: String,
        val streamUrl: String,
        val showDeleteButton: Boolean,
    ) : PlayerState4
    /**
     * Every cover state exposes an action: Empty defaults to Create, and Added holds a cover uri
     * and defaults to Add.
     */
    sealed interface CoverState {
        val action: PlaylistCoverActionView.Action
        data class Empty(
            override val action: PlaylistCoverActionView.Action = PlaylistCoverActionView.Action.Create
        ) : CoverState
        data class Added(
            val uri: String,
            override val action: PlaylistCoverActionView.Action = PlaylistCoverActionView.Action.Add
        ) : CoverState
    }
}
