/*
 * Groups a socket with its input source and output sink as one value.
 */
package defpackage

class SocketStreams(
    val socket: ServiceContract,
    val input: Source3,
    val output: OutputSink,
)
