/*
 * Wraps a DatagramChannel as a datagram socket whose public send and receive use the ContentSource
 * defaults, while a private path reads raw packets itself. A read borrows a buffer from BufferPool
 * and tries a direct channel receive. If nothing is waiting, it hands the same buffer to
 * receiveSuspend, which waits on the selector. Either way the filled buffer is flipped, copied
 * into a packet built with BytePacketBuilder, paired with the sender's address, and returned to
 * the pool.
 */
package defpackage

import java.net.SocketAddress
import java.nio.ByteBuffer
import java.nio.channels.DatagramChannel

internal class DatagramSocketImpl protected constructor(
    final override val channel: DatagramChannel,
    final override val outgoing: SendChannel<Datagram>,
    final override val incoming: ReceiveChannel<Datagram>,
    selector: SelectorCoroutine,
) : NioSocketImpl<DatagramChannel>(channel, selector, null, null), ContentSource<Datagram>, ClosableResource {

    /**
     * Reads channel.localAddress on modern SDKs and the legacy socket's address otherwise; a null
     * address means the channel is unbound and raises an error.
     */
    override fun getLocalAddress(): AddressSource {
        return (if (SdkCheck.isModernSdk) {
            channel.localAddress
        } else {
            channel.socket().localSocketAddress
        })?.let { SocketAddressMapper.toAddressSource(it) }
            ?: error("Channel is not yet bound")
    }

    override fun getRemoteAddress(): AddressSource {
        return (if (SdkCheck.isModernSdk) {
            channel.remoteAddress
        } else {
            channel.socket().remoteSocketAddress
        })?.let { SocketAddressMapper.toAddressSource(it) }
            ?: error("Channel is not yet connected")
    }

    /**
     * The qualified super call picks the ContentSource implementation from among the inherited
     * ones.
     */
    override suspend fun send(packet: Datagram) {
        super<ContentSource>.send(packet)
    }

    override suspend fun receive(): Datagram {
        return super<ContentSource>.receive()
    }

    private suspend fun tryReceive(): Datagram {
        val buffer = BufferPool.borrow()
        // A null address means no datagram was ready and is handled below; if receive throws, the
        // borrowed buffer goes back to the pool before rethrowing.
        val address = try {
            channel.receive(buffer)
        } catch (throwable: Throwable) {
            BufferPool.recycle(buffer)
            throw throwable
        }

        if (address == null) {
            return receiveSuspend(buffer)
        }

        markIo(IoOperation.READ, false)
        // Flipping switches the buffer from being written to being read, so only the received
        // bytes are copied.
        buffer.flip()
        val builder = BytePacketBuilder()
        val payload = try {
            PacketWriter.write(builder, buffer)
            builder.build()
        } catch (throwable: Throwable) {
            builder.release()
            throw throwable
        }
        val source = SocketAddressMapper.toAddressSource(address)
        val datagram = Datagram(payload, source)
        BufferPool.recycle(buffer)
        return datagram
    }

    // Waits for the channel to become readable and retries until a datagram arrives.
    private suspend fun receiveSuspend(buffer: ByteBuffer): Datagram {
        var address: SocketAddress? = null
        do {
            // The READ flag is set to true while waiting on the selector and reset to false once a
            // datagram is taken.
            markIo(IoOperation.READ, true)
            selector.select(this, IoOperation.READ)
            address = try {
                channel.receive(buffer)
            } catch (throwable: Throwable) {
                BufferPool.recycle(buffer)
                throw throwable
            }
        } while (address == null)

        markIo(IoOperation.READ, false)
        buffer.flip()
        val builder = BytePacketBuilder()
        val payload = try {
            PacketWriter.write(builder, buffer)
            builder.build()
        } catch (throwable: Throwable) {
            builder.release()
            throw throwable
        }
        val source = SocketAddressMapper.toAddressSource(address)
        val datagram = Datagram(payload, source)
        BufferPool.recycle(buffer)
        return datagram
    }

    /**
     * Incoming is cancelled before the base close, and outgoing is closed last.
     */
    override fun close() {
        incoming.cancel()
        super.close()
        outgoing.close()
    }
}
