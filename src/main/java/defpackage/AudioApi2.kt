/*
 * Declares suspending calls for audio: adding tracks to a library and removing them, fetching
 * audio, info, links, playlists and tracks by owner and audio id, and resolving a track URL. Every
 * result is nullable.
 */
package defpackage

interface AudioApi2 {
    suspend fun addToLibrary(ownerId: String, audioId: String): UnitObject?

    suspend fun getAudio(ownerId: String, audioId: String, accessKey: String): ApiResult<AudioResource>?

    suspend fun getAudioInfo(ownerId: String, audioId: String): ApiResult<AudioInfo>?

    suspend fun getAudioLink(ownerId: String, audioId: String, urlHash: String?): String?

    suspend fun getPlaylist(sourceId: String): List<ContentAccess>?

    suspend fun getTrack(ownerId: String, audioId: String): Track?

    suspend fun getTracks(ids: List<ContentAccess>): ApiResult<List<Track>>?

    suspend fun removeFromLibrary(ownerId: String, audioId: String): UnitObject?

    suspend fun resolveTrackUrl(trackUrl: String): String?
}
