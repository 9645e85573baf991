/*
 * Exception that describes a rejected frame by its violation text. createCopy builds a new
 * instance with the same violation and this instance's stack trace.
 */
package defpackage

internal class IllegalFrameException(
    val violation: String
) : Exception(), ThrowableProvider<IllegalFrameException> {
    override val message: String
        get() = "Received illegal frame: $violation"

    override fun createCopy(): IllegalFrameException {
        val exception = IllegalFrameException(violation)
        exception.copyStackTrace(this)

        return exception
    }
}
