/*
 * Socket helpers that wait for a service's job to end and open byte read and write channels
 * attached to a socket.
 */
package defpackage

public suspend fun ServiceContract.awaitClosed(): Unit {
    job.join()

    // A cancelled job makes the wait throw its cancellationError() instead of returning.
    if (job.isCancelled) {
        throw job.cancellationError()
    }
}

public fun ConnectedSocket.openStreams(): SocketStreams = SocketStreams(this, openReadChannel(), openWriteChannel(false))

public fun ByteChannelSource.openReadChannel(): ByteReadChannel = ByteChannels.create(false).apply(this::attachTo)

public fun ByteChannelSink.openWriteChannel(autoFlush: Boolean = false): ByteWriteChannel =
    ByteChannels.create(autoFlush).apply(this::attachFrom)
