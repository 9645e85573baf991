package defpackage

import java.io.EOFException
import java.util.concurrent.CancellationException

/**
 * Reads frames until the input ends or reading fails. Every exit path reaches the finally block,
 * so the session is always closed.
 */
internal suspend fun readerJob(webSocket: RawWebSocketCommon) {
    try {
        while (true) {
            val frame = FrameParser.readFrame(
                webSocket.source,
                webSocket.timeoutMillis(),
                webSocket.maxFrameSize()
            )

            // Only data frames change the saved opcode, so a control frame arriving between
            // fragments keeps the pending opcode.
            if (!frame.frameType.controlFrame) {
                // Keep the opcode of an unfinished data frame; a final frame resets it.
                webSocket.setLastOpcode(if (frame.fin) 0 else frame.frameType.opcode)
            }

            webSocket.session.send(frame)
        }
    } catch (toBig: FrameTooBigException) {
        // The peer gets a TOO_BIG close frame first, and then the session closes with the
        // exception as the cause.
        webSocket.outgoing.send(Frame.Close(Message(Message.Codes.TOO_BIG, toBig.message)))
        webSocket.session.close(toBig)
    } catch (illegal: IllegalFrameException) {
        webSocket.outgoing.send(Frame.Close(Message(Message.Codes.PROTOCOL_ERROR, illegal.message)))
        webSocket.session.close(illegal)
    } catch (cancelled: CancellationException) {
        webSocket.session.cancel(cancelled)
    } catch (eof: EOFException) {
        // The input has ended; nothing is left to read.
    } catch (eof: iu0) {
        // The input has ended; nothing is left to read.
    } catch (ce: WebSocketClosedException) {
        webSocket.session.cancel()
    } catch (t: Throwable) {
        webSocket.session.close(t)
        // The error is rethrown after the session is closed, so the caller still sees it.
        throw t
    } finally {
        webSocket.session.close()
    }
}
