/*
 * Loads a local media item as a nullable stream of data chunks.
 */
package defpackage

internal interface MediaLoader<in I: LocalMediaItem> {

    suspend fun load(mediaItem: I): ChunkStream<DataChunk>?
}
