/*
 * Holds shared no-op handler markers and a datagram encoding helper. registerHandler always
 * throws; its message depends on whether the passed handler is the handled marker, compared by
 * identity.
 */
package defpackage

import java.nio.Buffer
import java.nio.ByteBuffer

private val DEFAULT_HANDLER: (Throwable) -> Unit = {}

/**
 * Marker handler: reported as the one that was already registered and invoked.
 */
private val HANDLED_HANDLER: (Throwable) -> Unit = {}

internal fun registerHandler(registry: (Throwable) -> Unit) =
    throwAlreadyRegistered(registry)

internal fun defaultHandler() = DEFAULT_HANDLER

internal fun handledHandler() = HANDLED_HANDLER

internal fun Datagram.encode(buffer: ByteBuffer) = this.encodeAndFlip(buffer)

private fun throwAlreadyRegistered(handler: (Throwable) -> Unit): Nothing {
    val errorMessage = if (handler === HANDLED_HANDLER) {
        "Another handler was already registered and successfully invoked"
    } else {
        "Another handler was already registered: $handler"
    }
    throw IllegalStateException(errorMessage)
}

private fun Datagram.encodeAndFlip(buffer: ByteBuffer) {
    MessageCodec.encode(this.message, buffer)
    (buffer as Buffer).flip()
}
