/*
 * Pairs header bytes and an optional size with a provider of either Source3 or StreamSource.
 */
package defpackage

private sealed class SizedPayload(val headers: ByteArray, val size: Long?) {
    internal class Source3Payload(
        headers: ByteArray,
        val provider: JsonProvider<Source3>,
        size: Long?
    ) : SizedPayload(headers, size)

    internal class StreamSourcePayload(
        headers: ByteArray,
        val provider: JsonProvider<StreamSource>,
        size: Long?
    ) : SizedPayload(headers, size)
}
