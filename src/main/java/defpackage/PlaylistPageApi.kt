/*
 * Fetches a playlist page by posting a browse request for the id. It then hands the header
 * renderer and contents objects from the JSON reply to PlaylistMapper.
 */
package defpackage

import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import kotlinx.serialization.json.JsonObject

class PlaylistPageApi {
    /**
     * Must be assigned before getPlaylist is called, or the lateinit access throws.
     */
    lateinit var client: ApiClient

    suspend fun getPlaylist(browseId: String): Res {
        return client.httpClient().post("browse") {
            setBody(BrowseRequest(browseId))
        }.body<JsonObject>().let { root ->
            val header = root.obtainObject("header").obtainObject("musicDetailHeaderRenderer")
            val playlistResponse = root.obtainObject("contents")

            PlaylistMapper.map(header, playlistResponse)
        }
    }
}
