/*
 * Builds a channel around the given output channel.
 */
package defpackage

interface ChannelProvider {

    fun channel(outChannel: OutChannel): Channel
}
