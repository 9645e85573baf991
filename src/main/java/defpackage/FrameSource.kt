/*
 * Declares a coroutine-scoped source of frames, with a receive side, a send side, a pause flag, a
 * timeout, a drain step and the extensions that process its frames.
 */
package defpackage

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.SendChannel

public interface FrameSource : CoroutineScope {
    public var frameTimeout: Long

    public val frameChannel: ReceiveChannel<Frame>

    public val frameSender: SendChannel<Frame>
    /**
     * The default sendFrame suspends in frameSender.send until the channel accepts the frame.
     */
    public suspend fun sendFrame(frame: Frame): Unit = frameSender.send(frame)

    public var isPaused: Boolean

    public suspend fun drain()

    /**
     * Terminates this source.
     */
    @Deprecated("Use cancel() instead.", ReplaceWith("cancel()", "kotlinx.coroutines.cancel"))
    public fun terminate()

    /**
     * Extensions that process the frames of this source.
     */
    public val extensions: List<WebSocketExtension<*>>
}
