package defpackage

/**
 * Represents a closed channel, possibly with a cause.
 */
internal class ChannelClosed(
    val cause: Throwable?
) {
    /**
     * Returns the close cause, or a default exception if the channel
     * was closed without a cause.
     */
    val sendException: Throwable
        get() = cause ?: ChannelClosedException()

    /**
     * When cause is null, each read of sendException creates a new ChannelClosedException, and so
     * does each toString call.
     */
    override fun toString(): String {
        return "Closed[$sendException]"
    }

    companion object {
        /**
         * Canonical representation of a closed channel when it was closed without a cause.
         */
        val CLOSED = ChannelClosed(null)
    }
}
