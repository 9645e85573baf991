/*
 * Reads audio tracks and performs library actions over two HTTP clients: the API client serves the
 * audio.* methods and the web client serves al_audio.php. Each request builds a parameter map,
 * awaits a client from networkClientProvider, sends a GET and decodes the body. Lookups by full id
 * go through reloadAudioRequest and then TrackJsonMapper, while audio.getById lookups map through
 * TrackApiMapper. Stream URLs are resolved by trackUrlResolver with the cookie from the session
 * store.
 */
package defpackage

import io.ktor.client.call.body
import io.ktor.client.request.get
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.decodeFromJsonElement

class MediaRepositoryImpl(
    private val cookieProvider: SessionStore,
    private val json: Json,
    private val trackUrlResolver: TrackUrlResolver,
    private val networkClientProvider: NetworkClientProvider,
) : AudioApi2 {

    override suspend fun getMediaTrack(
        ownerId: String,
        audioId: String
    ): Track {
        // The reload response is unwrapped twice with children() before the resulting array
        // reaches TrackJsonMapper; the access key is passed as an empty string.
        val trackList = getAudioByFullId(ContentAccess(audioId = audioId, ownerId = ownerId, ""))
            .children()
            .children()
        return TrackJsonMapper.map(trackList)
    }

    override suspend fun getMediaTrackResolvedUrl(
        ownerId: String,
        audioId: String, urlHash: String?
    ): String {
        // With a hash, the URL is read from index 2 of the reloaded track array and resolved with
        // the session cookie. Without one, audio.getById supplies the "url" field of its first
        // object, and an ApiResponse.Error is rethrown through error().
        if (urlHash != null) {
            val track = getAudioByFullId(ContentAccess(audioId = audioId, ownerId = ownerId, ""))
                .children()
                .children()
                .stringAt(2)
            return getMediaTrackResolvedUrl(track)
        } else {
            val res = getAudioById(ownerId, audioId)
            return when (res) {
                is ApiResponse.Success -> res.data.objectAt(0).string("url")
                is ApiResponse.Error -> error(res.error)
            }
        }
    }

    private suspend fun getAudioById(
        ownerId: String,
        audioId: String
    ): ApiResponse<out JsonArray> {
        // The id is sent as ownerId_audioId, so owner 5 and audio 42 give "5_42".
        val params = mapOf<String, String>("audios" to "${ownerId}_$audioId")
        val client = networkClientProvider.client().await()
        return client.get("audio.getById") {
            addParameters(params)
        }.body()
    }

    override suspend fun getAudiosByIdList(
        ids: List<ContentAccess>,
    ): ApiResult<List<Track>> =
        getAudioById(ids)

    private suspend fun getAudioById(
        idList: List<ContentAccess>,
    ): ApiResult<List<Track>> {
        val params = mapOf(
            "audios" to idList.joinToString { it.ownerId + "_" + it.audioId + "_" + it.accessKey })
        val client = networkClientProvider.client().await()
        val response =
            client.get("audio.getById") {
                addParameters(params)
            }
        val audios: ApiResponse<List<AudioApi>> = response.body()
        // The outer map acts on the response wrapper and the inner map converts each AudioApi into
        // a Track, so any error passes through unchanged.
        return audios.map { it.map(TrackApiMapper::map) }
    }

    override suspend fun restoreTrackInLibrary(
        ownerId: String,
        audioId: String
    ) {
        val params = mapOf("owner_id" to ownerId, "audio_id" to audioId)
        val client = networkClientProvider.client().await()
        client.get("audio.restore") {
            addParameters(params)
        }
    }

    override suspend fun deleteTrackFromLibrary(
        ownerId: String,
        audioId: String
    ) {
        val params = mapOf("owner_id" to ownerId, "audio_id" to audioId)
        val client = networkClientProvider.client().await()
        client.get("audio.delete") {
            addParameters(params)
        }
    }

    override suspend fun getMediaTrackIdsBySource(sourceId: String): List<ContentAccess> {
        val params = mapOf(
            "al" to "1",
            "act" to "get_audio_ids_by_source",
            "block_id" to sourceId
        )
        // al_audio.php is served through the web client, not the API client
        val client = networkClientProvider.webClient().await()
        val trackIds: JsonArray =
            client.get("al_audio.php") {
                addParameters(params)
            }.body()
        // Each element of the web response is decoded as a TrackIdResponse, and its track id,
        // owner id and access key form one ContentAccess.
        return trackIds.children()
            .map {
                json.decodeFromJsonElement<TrackIdResponse>(it)
            }
            .map { ContentAccess(it.track.id, it.track.ownerId, it.accessKey) }

    }

    override suspend fun addTrackToLibrary(
        ownerId: String,
        audioId: String,
        accessKey: String
    ): ApiResult<TrackIdResult> {
        val params = mapOf(
            "owner_id" to ownerId,
            "audio_id" to audioId,
            "access_key" to accessKey
        )
        val client = networkClientProvider.client().await()
        val trackId: ApiResponse<out JsonObject> =
            client.get("audio.add") {
                addParameters(params)
            }.body()
        // TrackIdMapper turns the raw JSON object into a TrackIdResult inside the same response
        // wrapper.
        return trackId.map(TrackIdMapper::map)
    }

    override suspend fun getTrackPreview(
        ownerId: String,
        audioId: String,
    ): ApiResponse<AudioPreview> {
        val params = mapOf(
            "audio_id" to "${ownerId}_$audioId",
            "preview_type" to "longtap"
        )
        val client = networkClientProvider.client().await()
        return client.get("audio.getAudioPreviewUrl") {
            addParameters(params)
        }.body()
    }

    private suspend fun getAudioByFullId(
        trackFullId: ContentAccess
    ): JsonArray =
        reloadAudioRequest(listOf(trackFullId))

    /**
     * The cookie is read from the session store on every call, so each resolution uses the current
     * session.
     */
    override suspend fun getMediaTrackResolvedUrl(trackUrl: String): String =
        trackUrlResolver.resolve(trackUrl, cookieProvider.getCookie())

    private suspend fun reloadAudioRequest(
        ids: List<ContentAccess>
    ): JsonArray {
        // Each id is written as ownerId_audioId_accessKey followed by a comma, so a single id
        // 5_42_k becomes "5_42_k," and then "5_42_k".
        val idsJoined = buildString {
            ids.forEach {
                append(it.ownerId + "_" + it.audioId + "_" + it.accessKey)
                append(",")
            }
            // drop the trailing comma
            deleteCharAt(lastIndex)
        }
        val params = mapOf("al" to "1", "act" to "reload_audios", "audio_ids" to idsJoined)
        val client = networkClientProvider.webClient().await()
        return client.get("al_audio.php") {
            addParameters(params)
        }.body()
    }
}
