/*
 * Suspending lookup of audio details by audio and owner id; may return null.
 */
package defpackage

interface AudioDetailsSource {
    suspend fun fetchAudioDetails(audioId: String, ownerId: String): Text?
}
