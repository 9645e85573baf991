package defpackage

import kotlinx.coroutines.flow.Flow

/**
 * Access to chunks
 */
interface ChunkSource {
    /**
     * Get the chunks of a track, or null.
     */
    suspend fun getChunks(ownerId: String, trackId: String, urlHash: String?): Flow<Chunk>?

    class Chunk(
        /** Position of this chunk */
        val current: Int,
        /** Total number of chunks */
        val total: Int,
        /** Data */
        val bytes: ByteArray,
    )
}
