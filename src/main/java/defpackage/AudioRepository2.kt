/*
 * Suspending lookup of listener info by audio id and owner id, which may return null.
 */
package defpackage

interface AudioRepository2 {
    suspend fun fetchAudio(audioId: String, ownerId: String): ListenerInfo?
}
