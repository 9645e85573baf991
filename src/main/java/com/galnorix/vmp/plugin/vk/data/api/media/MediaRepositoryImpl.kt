/*
 * Sends audio requests over two HTTP clients and turns the replies into tracks, ids and urls.
 * Library and lookup calls go through the API client. Reloading audios and listing ids by source
 * go through the web client, which posts to al_audio.php. Every request takes the current client
 * from its flow with first(), sends its parameters as a form body, and decodes either ApiResponse
 * wrappers passed through the track mappers or raw JSON arrays read by position. getTrackByUrlHash
 * chooses between the two paths depending on whether a url hash is given.
 */
package com.galnorix.vmp.plugin.vk.data.api.media

import com.galnorix.core.utils.collections.singletonList
import com.galnorix.core.utils.json.getFirstArray
import com.galnorix.core.utils.json.getObject
import com.galnorix.core.utils.json.getString
import com.galnorix.core.utils.ktor.setFormBody
import com.galnorix.vmp.plugin.vk.data.api.media.model.TrackIdResponse
import com.galnorix.vmp.plugin.vk.data.di.NetworkClientProvider
import com.galnorix.vmp.plugin.vk.data.integration.CookieProvider
import com.galnorix.vmp.plugin.vk.data.integration.TrackUrlResolver
import com.galnorix.vmp.plugin.vk.data.mapper.track.TrackAddResponseMapper
import com.galnorix.vmp.plugin.vk.data.mapper.track.TrackApiMapper
import com.galnorix.vmp.plugin.vk.data.mapper.track.TrackJsonMapper
import com.galnorix.vmp.plugin.vk.data.model.api.AudioPreview
import com.galnorix.vmp.plugin.vk.data.model.api.audio.AudioApi
import com.galnorix.vmp.plugin.vk.data.model.content.AudioId
import com.galnorix.vmp.plugin.vk.data.model.content.Track
import com.galnorix.vmp.plugin.vk.data.model.response.AddedTrackInfo
import com.galnorix.vmp.plugin.vk.data.network.api.ApiResponse
import com.galnorix.vmp.plugin.vk.data.network.api.map

import io.ktor.client.call.body
import io.ktor.client.request.post

import kotlinx.coroutines.flow.first
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.decodeFromJsonElement

class MediaRepositoryImpl(
    private val cookieProvider: CookieProvider,
    private val json: Json,
    private val trackUrlResolver: TrackUrlResolver,
    private val networkClientProvider: NetworkClientProvider,
) : MediaRepository {

    override suspend fun restoreTrackInLibrary(ownerId: String, audioId: String) {
        val params = mapOf(
            "owner_id" to ownerId,
            "audio_id" to audioId
        )
        // first() suspends until the flow has emitted a client and then uses that client for this
        // one request. The reply is never read, so a failure only surfaces if the client itself
        // throws.
        networkClientProvider.apiClientFlow.first().post("audio.restore") {
            setFormBody(params)
        }
    }

    override suspend fun getTrackInfo(ownerId: String, audioId: String): ApiResponse<AudioPreview> {
        // The preview endpoint takes one combined id, for example owner "5" and audio "7" become
        // "5_7".
        val params = mapOf("audio_id" to "${ownerId}_${audioId}", "preview_type" to "longtap")
        return networkClientProvider.apiClientFlow.first().post("audio.getAudioPreviewUrl") {
            setFormBody(params)
        }.body<ApiResponse<AudioPreview>>()
    }

    override suspend fun addTrackToLibrary(
        ownerId: String,
        audioId: String,
        accessKey: String
    ): ApiResponse<AddedTrackInfo> {
        val params = mapOf(
            "owner_id" to ownerId,
            "audio_id" to audioId,
            "access_key" to accessKey
        )
        return networkClientProvider.apiClientFlow.first().post("audio.add") {
            setFormBody(params)
        }.body<ApiResponse<out JsonObject>>().map {
            TrackAddResponseMapper.map(it)
        }
    }

    override suspend fun getTracksByIds(ids: List<AudioId>): ApiResponse<List<Track>> {
        return getAudioById(ids)
    }

    override suspend fun deleteTrackFromLibrary(ownerId: String, audioId: String) {
        val params = mapOf(
            "owner_id" to ownerId,
            "audio_id" to audioId
        )
        networkClientProvider.apiClientFlow.first().post("audio.delete") {
            setFormBody(params)
        }
    }

    /**
     * Cookies are loaded again on every call, and the resolver's result, which may be null, is
     * returned unchanged.
     */
    suspend fun getMediaTrackResolvedUrl(trackUrl: String): String? {
        val cookie = cookieProvider.loadCookies()
        return trackUrlResolver.resolveUrl(trackUrl, cookie)
    }

    override suspend fun getTrackStream(ownerId: String, audioId: String): Track {
        // AudioId takes the track id first and the owner second, with an empty access key. Two
        // getFirstArray calls step into the reply's nested arrays to reach the first audio entry.
        val data = reloadAudio(AudioId(audioId, ownerId, ""))
            .getFirstArray()
            .getFirstArray()

        return TrackJsonMapper.map(data)
    }

    private suspend fun reloadAudio(trackFullId: AudioId): JsonArray {
        return reloadAudioRequest(trackFullId.singletonList())
    }

    private suspend fun reloadAudioRequest(list: List<AudioId>): JsonArray {
        // Each id becomes "owner_id_accessKey" followed by a comma. Two ids give "5_7_,5_8_k,"
        // before the trailing comma is removed. For an empty list, deleteCharAt(-1) throws.
        val builder = StringBuilder()
        list.forEach { id ->
            builder.append("${id.ownerId}_${id.id}_${id.accessKey}")
            builder.append(",")
        }
        builder.deleteCharAt(builder.length - 1)

        return networkClientProvider.webClientFlow.first().post("al_audio.php") {
            setFormBody(
                mapOf(
                    "al" to "1",
                    "act" to "reload_audios",
                    "audio_ids" to builder.toString()
                )
            )
        }.body<JsonArray>()
    }

    /**
     * This overload sends "owner_audio" without an access key and returns the raw array. The list
     * overload below includes keys and maps the result to tracks.
     */
    private suspend fun getAudioById(ownerId: String, audioId: String): ApiResponse<JsonArray> {
        val params = mapOf(
            "audios" to "${ownerId}_${audioId}"
        )
        return networkClientProvider.apiClientFlow.first().post("audio.getById") {
            setFormBody(params)
        }.body<ApiResponse<out JsonArray>>()
    }

    override suspend fun getTrackByUrlHash(ownerId: String, audioId: String, urlHash: String?): String? {
        return if (urlHash != null) {
            // The reloaded audio entry holds the raw track url at index 2
            val trackUrl = reloadAudio(AudioId(audioId, ownerId, ""))
                .getFirstArray()
                .getFirstArray()
                .getString(2)

            getMediaTrackResolvedUrl(trackUrl)
        } else {
            getAudioById(ownerId, audioId).let {
                when (it) {
                    is ApiResponse.Success -> {
                        // The url is read from the "url" field of the first object in the returned
                        // data.
                        it.data.getObject(0).getString("url")
                    }

                    is ApiResponse.Error -> {
                        // error() throws IllegalStateException with the API's message, so a failed
                        // lookup reaches the caller as an exception rather than as null.
                        error(it.errorMessage)
                    }
                }
            }
        }
    }

    private suspend fun getAudioById(idList: List<AudioId>): ApiResponse<List<Track>> {
        return networkClientProvider.apiClientFlow.first().post("audio.getById") {
            setFormBody(
                mapOf(
                    "audios" to idList.joinToString { idItem ->
                        "${idItem.ownerId}_${idItem.id}_${idItem.accessKey}"
                    }
                )
            )
        }.body<ApiResponse<List<AudioApi>>>().map { it.map { audio -> TrackApiMapper.map(audio) } }
    }

    override suspend fun getTrackBySource(
        sourceId: String
    ): List<AudioId> {
        val response = networkClientProvider.webClientFlow.first().post("al_audio.php") {
            setFormBody(
                mapOf(
                    "al" to "1",
                    "act" to "get_audio_ids_by_source",
                    "block_id" to sourceId,
                )
            )
        }

        val tracks = response.body<JsonArray>()

        // The first element of the reply holds the id entries. Each entry is decoded into
        // TrackIdResponse and rebuilt as an AudioId in the order track id, owner, access key.
        return tracks
            .getFirstArray()
            .map { json.decodeFromJsonElement<TrackIdResponse>(it) }
            .map { AudioId(it.audioRawId.trackId, it.audioRawId.ownerId, it.accessKey) }
    }
}
