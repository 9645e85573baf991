/*
 * Pairs a WebSocketCall with a FrameSource. call() returns the held call, and every other member
 * passes straight through to the wrapped session, so frames, settings and termination all go
 * through that one session.
 */
package defpackage

import kotlin.coroutines.CoroutineContext

class CallSession(private val call: WebSocketCall, private val session: FrameSource) : PrimaryActionHolder, FrameSource {
    override fun outgoing(): EffectSender<Frame> = session.outgoing()
    override fun call(): WebSocketCall = call
    override fun incoming(): ReceiveChannel<Frame> = session.incoming()
    override fun coroutineContext(): CoroutineContext = session.coroutineContext()
    /**
     * Setters write through to the session, so any other holder of that session sees the change.
     */
    override fun setMaxFrameSize(v: Long) { session.setMaxFrameSize(v) }
    override fun maxFrameSize(): Long = session.maxFrameSize()
    override fun setMasking(v: Boolean) { session.setMasking(v) }
    override suspend fun send(frame: Frame) = session.send(frame)
    override suspend fun flush() = session.flush()
    override fun isMasking(): Boolean = session.isMasking()
    override fun getExtensions(): List<WebSocketExtension<*>> = session.getExtensions()
    override fun terminate() { session.terminate() }
}
