/*
 * User actions on the channel list: adding a channel, clicking one, or long-clicking one.
 */
package defpackage

sealed interface ChannelAction {
    data object OnAddChannelClick : ChannelAction

    class OnChannelClick(val channelUi: StationItem3) : ChannelAction

    class OnChannelLongClick(val channelUi: StationItem3) : ChannelAction
}
