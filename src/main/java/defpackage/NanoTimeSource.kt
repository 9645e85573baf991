package defpackage

/**
 * [Timestamped] implementation backed by [System.nanoTime].
 */
internal object NanoTimeSource : Timestamped() {
    /**
     * Get the current time from nanotime source in nanoseconds.
     */
    override fun nanoTime(): Long = System.nanoTime()
}
