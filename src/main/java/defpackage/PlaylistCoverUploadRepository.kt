/*
 * Uploads an image file as a playlist cover using two POST requests. uploadImage first calls
 * getUploadData, which posts a form to al_audio.php and takes an upload URL and hash from the
 * first element of the JSON array reply. It then adds fixed query fields, the hash and the user id
 * to that URL, and posts the file bytes there as multipart data. The JSON object reply is passed
 * to ResponseMapper. Both requests use the first client from the provider's flow and the user id
 * from the session store.
 */
package defpackage

import io.ktor.client.call.body
import defpackage.HttpRequestBuilder
import io.ktor.client.request.forms.FormDataContent
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import defpackage.HttpStatement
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
    private val cookieProvider: SessionStore,
    private val networkClientProvider: NetworkClientProvider,
) {
    /**
     * uploadImage calls this before every upload, so each upload makes one extra request.
     */
    private suspend fun getUploadData(): UploadRequest {
        val body = FormDataContent(
            Parameters.build {
                append("act", "playlists_edit_data")
                append("al", "1")
                append("owner_id", cookieProvider.getUserId())
                append("playlist_id", "0")
            },
        )

        val response = HttpRequestBuilder().apply {
            url("al_audio.php")
            setBody(body)
            method = HttpMethod.Post
        }.run {
            // first() suspends until the flow emits a client, then stops collecting.
            HttpStatement(builder = this, client = networkClientProvider.getClientFlow().first())
        }.execute()

        val json = response.body<JsonArray>()

        // Only element 0 of the reply array is read; the url and the vars.hash values both come
        // from this options object.
        val coverUploadOptions = json.objectAt(0)
            .getObject("audio_playlist_cover_upload_options")

        val url = coverUploadOptions.getString("url")

        val hash = coverUploadOptions.getObject("vars").getString("hash")

        return UploadRequest(url, hash)
    }

    suspend fun uploadImage(image: File): String {
        val coverUploadData = getUploadData()

        // mapOf keeps insertion order, so act is always first and is the only field that gets the
        // "?" separator.
        val params = mapOf(
            "act" to "audio_playlist_cover",
            "ajx" to "1",
            "upldr" to "1",
            "hash" to coverUploadData.hash,
            "mid" to cookieProvider.getUserId(),
        )

        // Query parameters are appended to the upload URL returned by the server
        val uploadUrl = buildString {
            append(coverUploadData.url)
            // For a returned url U this yields
            // U?act=audio_playlist_cover&ajx=1&upldr=1&hash=H&mid=M, with the values added
            // unchanged.
            for ((index, entry) in params.entries.withIndex()) {
                append(
                    when (index == 0) {
                        true -> "?"
                        else -> "&"
                    },
                )
                append("${entry.key}=${entry.value}")
            }
        }

        val response = HttpRequestBuilder().apply {
            setBody(
                MultiPartFormDataContent(
                    formData {
                        append(
                            key = "photo",
                            value = image.readBytes(),
                            headers = Headers.build {
                                // The file name goes into Content-Disposition, and the part is
                                // labelled image/png whatever the file's real format.
                                append(HttpHeaders.ContentDisposition, "filename=${image.name}")
                                append(HttpHeaders.ContentType, "image/png")
                            },
                        )
                    },
                ),
            )
            url(uploadUrl)
            method = HttpMethod.Post
        }.run {
            HttpStatement(builder = this, client = networkClientProvider.getClientFlow().first())
        }.execute()

        // parseToJsonElement throws on malformed text, and jsonObject throws if the top-level
        // element is not an object.
        return Json.parseToJsonElement(
            string = response.body<String>(),
        ).run {
            ResponseMapper.map(this.jsonObject)
        }
    }
}
