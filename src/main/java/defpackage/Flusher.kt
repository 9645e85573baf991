package defpackage

/**
 * Performs a flush.
 */
fun interface Flusher {
    /**
     * Flushes and returns the result, if any.
     */
    suspend fun flush(): PlaylistControls?
}
