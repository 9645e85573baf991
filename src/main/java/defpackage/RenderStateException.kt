/*
 * Exception holding a render state and call, reporting originalCause as its cause.
 */
package defpackage

class RenderStateException : IllegalStateException() {
    var renderState: RenderState? = null
    var call: WebSocketCall? = null
    var originalCause: Throwable? = null

    override val cause: Throwable?
        get() = originalCause
}
