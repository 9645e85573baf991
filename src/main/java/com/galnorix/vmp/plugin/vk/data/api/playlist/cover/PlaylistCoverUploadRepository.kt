/*
 * Uploads a playlist cover image in two requests through the web client. getUploadData posts a
 * form to the audio endpoint and pulls the upload URL and hash from the first object of the JSON
 * array reply. uploadImage calls it first, then posts the image as multipart data to that URL with
 * the hash and the loadCookies value in the query string, and maps the JSON reply. Both methods
 * take the current client from webClientFlow on every call.
 */
package com.galnorix.vmp.plugin.vk.data.api.playlist.cover

import com.galnorix.core.utils.json.getObject
import com.galnorix.core.utils.json.getString
import com.galnorix.vmp.plugin.vk.data.api.playlist.cover.mapper.PlaylistUploadedCoverMapper
import com.galnorix.vmp.plugin.vk.data.api.playlist.cover.model.PlaylistCoverUploadData
import com.galnorix.vmp.plugin.vk.data.di.NetworkClientProvider
import com.galnorix.vmp.plugin.vk.data.integration.CookieProvider
import io.ktor.client.call.body
import io.ktor.client.request.forms.FormBuilder
import io.ktor.client.request.forms.FormDataContent
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.client.request.post
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.Parameters
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.jsonObject

class PlaylistCoverUploadRepository(
    private val cookieProvider: CookieProvider,
    private val networkClientProvider: NetworkClientProvider,
) {

    /**
     * Reads element 0 of the reply, then its audio_playlist_cover_upload_options object, taking
     * url and vars.hash from it.
     */
    suspend fun getUploadData(): PlaylistCoverUploadData {
        val form = FormDataContent(
            Parameters.build {
                append("act", "playlists_edit_data")
                append("al", "1")
                // The same loadCookies value is sent again as mid in uploadImage.
                append("owner_id", cookieProvider.loadCookies())
                append("playlist_id", "0")
            }
        )
        // first() suspends until the flow emits a client and uses only that one.
        val client = networkClientProvider.webClientFlow.first()
        val response = client.post(AUDIO_URL) {
            setBody(form)
        }.body<JsonArray>()
            .getObject(0)
            .getObject("audio_playlist_cover_upload_options")

        return PlaylistCoverUploadData(
            uploadUrl = response.getString("url"),
            hash = response.getObject("vars").getString("hash")
        )
    }

    suspend fun uploadImage(
        image: File,
    ): com.galnorix.vmp.plugin.vk.data.model.PlaylistUploadedCover {
        val uploadData = getUploadData()
        val mid = cookieProvider.loadCookies()

        val params = mapOf(
            "act" to "audio_playlist_cover",
            "ajx" to "1",
            "upldr" to "1",
            "hash" to uploadData.hash,
            "mid" to mid
        )

        // Upload parameters are passed in the query string of the upload URL
        val url = buildString {
            append(uploadData.uploadUrl)
            // The first entry gets "?" and each later one "&", so params a and b give
            // uploadUrl?a=1&b=2; mapOf keeps insertion order.
            params.entries.forEachIndexed { index, entry ->
                if (index == 0) append("?") else append("&")
                append("${entry.key}=${entry.value}")
            }
        }

        val client = networkClientProvider.webClientFlow.first()
        val response = client.request {
            method = HttpMethod.Post
            setBody(
                MultiPartFormDataContent(
                    formData {
                        addPhotoPart(image, this) }
                ))
            url(url)
        }.body<String>()

        // The body is read as a String and then parsed, so a JSON root that is not an object makes
        // jsonObject throw.
        return PlaylistUploadedCoverMapper.mapResponse(Json.parseToJsonElement(response).jsonObject)
    }

    companion object {
        private const val AUDIO_URL = "al_audio.php"

        private fun addPhotoPart(file: File, formData: FormBuilder) {
            // Reads the whole file into memory and sends it under the key photo with its file
            // name; the content type is always image/png, whatever the file holds.
            formData.append(
                key = "photo",
                value = file.readBytes(),
                headers = Headers.build {
                    append(HttpHeaders.ContentDisposition, "filename=${file.name}")
                    append(HttpHeaders.ContentType, "image/png")
                }
            )
        }
    }
}
