package defpackage

/**
 * A storage for cached bytes.
 */
interface ByteStore {

    /**
     * Write [bytes] to this cache.
     */
    fun write(bytes: ByteArray)

    /**
     * Read all bytes from cache, or `null`.
     */
    suspend fun read(): ByteArray?

    /**
     * Clears the cache.
     */
    fun clear()
}
