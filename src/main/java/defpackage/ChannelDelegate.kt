/*
 * Forwards every ScopeHolder member to delegate and returns a fixed IoChannel.
 */
package defpackage

private class ChannelDelegate(delegate: ScopeHolder, private val channel: IoChannel) : ResourceProvider, ActionHolder, ScopeHolder by delegate {
    override fun channel(): IoChannel = channel
}
