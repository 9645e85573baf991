/*
 * Attaches an output channel and returns the session built on it.
 */
package defpackage

interface AddressProviderBase {

    fun attach(channel: OutChannel): ChannelSession
}
