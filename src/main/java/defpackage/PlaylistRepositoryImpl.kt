/*
 * Runs playlist operations for the signed-in user over two channels: `audio.*` API methods posted
 * through `clientFlow` with form parameters, and the `al_audio.php` web endpoint posted through
 * `webClientFlow` with form bodies, plus HTML parsing of catalog sections fetched through
 * `catalogRepository`. Every request takes the first client the provider's flow emits, prepares a
 * POST, executes it, and either decodes or ignores the body. `cookieProvider` supplies the current
 * user id for the requests that need it. `createPlaylist` reuses `editPlaylist`, and cover uploads
 * are passed straight to `playlistCoverUploadRepository`.
 */
package defpackage

import io.ktor.client.call.body
import io.ktor.client.request.forms.FormDataContent
import io.ktor.client.request.preparePost
import io.ktor.client.request.setBody
import io.ktor.http.Parameters
import kotlinx.coroutines.flow.first
import kotlinx.serialization.json.JsonArray
import java.io.File

class PlaylistRepositoryImpl(
    private val cookieProvider: SessionStore,
    private val catalogRepository: CatalogRepository,
    private val playlistCoverUploadRepository: PlaylistCoverUploadRepository,
    private val networkClientProvider: NetworkClientProvider,
) : PlaylistApi {

    /**
     * Follows playlist.
     *
     * @param ownerId vk id of user/audio unique/etc.
     * @param playlistId playlist id
     * @param accessKey access key of already existing playlist
     */
    override suspend fun followPlaylist(
        ownerId: String,
        playlistId: String,
        accessKey: String
    ): PlaylistInfo.FollowedInfo {
        // All three values are sent as given, so `accessKey` cannot be left out of the request; it
        // is non-null by signature.
        val body = mapOf(
            "owner_id" to ownerId,
            "playlist_id" to playlistId,
            "access_key" to accessKey,
        )

        // The decoded `ApiResponse` wrapper is passed through `PlaylistInfoMapper.mapFollowedInfo`
        // to produce the followed playlist info.
        return networkClientProvider.clientFlow()
            .first()
            .preparePost("audio.followPlaylist") {
                setFormParameters(body)
            }
            .execute()
            .body<ApiResponse<PlaylistInfoApi.FollowedInfoApi>>()
            .map(PlaylistInfoMapper::mapFollowedInfo)
    }

    override suspend fun deletePlaylist(
        userId: String,
        playlistId: String
    ) {
        val body = mapOf(
            "owner_id" to userId,
            "playlist_id" to playlistId,
        )

        // The body is decoded as `Unit`, so nothing from the response reaches the caller.
        networkClientProvider.clientFlow()
            .first()
            .preparePost("audio.deletePlaylist") {
                setFormParameters(body)
            }
            .execute()
            .body<Unit>()
    }

    /**
     * Loads the first page (`null` offset) of the `LIBRARY` catalog section and searches its HTML
     * for the block listing the user's own playlists. It returns that block's `data-id` converted
     * by `toOwnerId`, or `null` when no such block exists.
     */
    override suspend fun getUserPlaylistListSectionId(): String? {
        val sectionId = catalogRepository.getSectionId(CatalogRepository.CatalogType.LIBRARY)
        val list = catalogRepository.getSection(sectionId, null)

        // The section HTML is taken from the first string of the first array in the content.
        val html = list.content.getArray(0).getString(0)
        val doc = createDocument(html)


        val candidatesHtml = doc.getElementsByClass("CatalogBlock__my_playlists")
        // Both conditions must hold: the element has class `CatalogBlock__my_playlists` and its
        // `data-type` attribute equals `music_playlists`.
        val playlistCandidate = candidatesHtml.firstOrNull { element ->
            element.hasAttrValue("data-type", "music_playlists")
        }

        if (playlistCandidate == null) {
            println("PlaylistRepository: Can't find block with owner playlists")
        }

        return playlistCandidate
            ?.attr("data-id")
            ?.toOwnerId()
    }

    override suspend fun getPlaylistList(
        sectionId: String,
        offset: String?
    ): SectionContent<PlaylistHolder> {
        val catSection = catalogRepository.getSection(sectionId, offset)

        val list = catSection.content

        // As in `getUserPlaylistListSectionId`, the page HTML is read from position 0 of array 0.
        val playlistDoc = createDocument(list.getArray(0).getString(0))

        val playlistList = PlaylistListMapper.map(playlistDoc)

        val play = playlistDoc.getElementsByClass("CatalogSection__my_playlists")

        // `hasMoreItems` depends only on whether a `CatalogSection__my_playlists` element is
        // present. It is separate from `nextFrom`, which comes from the catalog section itself.
        val morePlaylists = play.isNotEmpty()

        return SectionContent(
            value = PlaylistHolder(
                list = playlistList,
                hasMoreItems = morePlaylists
            ),
            section = catSection.section,
            nextFrom = catSection.nextFrom,
        )
    }

    override suspend fun deleteOwnerPlaylist(
        playlistId: String,
        ownerId: String,
        editHash: String
    ) {
        // `act` goes into the URL query, while the remaining fields go into the form body.
        val params = mapOf(
            "act" to "delete_playlist",
        )

        val body = mapOf(
            "al" to "1",
            "hash" to editHash,
            "playlist_id" to playlistId,
            "playlist_owner_id" to ownerId,
        )

        // The response is executed but never read, so the caller receives no result.
        networkClientProvider.webClientFlow()
            .first()
            .preparePost("al_audio.php") {
                setUrlParameters(params)
                setFormParameters(body)
            }
            .execute()
    }

    override suspend fun getPlaylist(
        playlistId: String,
        ownerId: String,
        accessHash: String?
    ): PlaylistDetails {
        // The request asks for the whole playlist at once (`offset` 0, `is_loading_all` 1).
        // `from_id` is the current user from `cookieProvider`.
        val body = FormDataContent(Parameters.build {
            append("act", "load_section")
            append("al", "1")
            append("claim", "0")
            append("offset", "0")
            append("is_loading_all", "1")
            append("type", "playlist")
            append("from_id", cookieProvider.getUserId())
            append("playlist_id", playlistId)
            append("owner_id", ownerId)

            // `access_hash` is sent only when given; otherwise the field is absent rather than
            // empty, unlike `access_key` in `getPlaylistById`.
            if (accessHash != null) {
                append("access_hash", accessHash)
            }
        })


        val json = networkClientProvider.webClientFlow()
            .first()
            .preparePost("al_audio.php") {
                setBody(body)
            }
            .execute()
            .body<JsonArray>()

        // The first object of the response array is mapped into the details.
        return json
            .getObject(0)
            .let(PlaylistDetailsMapper::map)
    }

    /**
     * Edit user playlist
     */
    override suspend fun editPlaylist(
        playlistId: String,
        ownerId: String,
        editHash: String,
        editData: PlaylistEditData,
    ): PlaylistInfo {
        // The same `save_playlist` request also serves `createPlaylist`, which passes `"0"` as
        // `playlistId`.
        val body = FormDataContent(Parameters.build {
            append("act", "save_playlist")
            append("al", "1")
            // The cover is encoded by `coverToParam`: `"0"` for `Default`, `"-1"` for `Remove`, or
            // the custom value itself.
            append("cover", editData.cover.coverToParam())
            append("owner_id", ownerId)
            append("playlist_id", playlistId)
            append("title", editData.title)
            // Track ids are joined by `listToString` with `", "`, not the plain comma used in
            // `addToPlaylist`.
            append("Audios", editData.tracks.listToString())
            append("hash", editHash)

            val description = editData.description
            // A `null` description omits the field entirely.
            if (description != null) {
                append("description", description)
            }
        })

        val response = networkClientProvider.webClientFlow()
            .first()
            .preparePost("al_audio.php") {
                setBody(body)
            }
            .execute()
            .body<JsonArray>()

        // the edited playlist is the second element of the response
        return response
            .getObject(1)
            .let(PlaylistMapper::map)
    }

    override suspend fun removeFromPlaylist(
        playlistId: String,
        ownerId: String,
        trackToRemove: FullId
    ) {
        // Only one track is sent, formatted by `toStringNoHash`.
        val trackRemoveId = trackToRemove.toStringNoHash()

        val body = mapOf(
            "owner_id" to ownerId,
            "playlist_id" to playlistId,
            "audio_ids" to trackRemoveId,
        )

        networkClientProvider.clientFlow()
            .first()
            .preparePost("audio.removeFromPlaylist") {
                setFormParameters(body)
            }
            .execute()
    }


    /**
     * @param userId unique user id, clubId, etc.
     * @param [offset] is index value, NOT TRACKS VALUE
     */
    override suspend fun getUserPlaylists(
        userId: String,
        offset: String?
    ): SectionContent<List<PlaylistInfo>> {
        // A `null` offset means 0. A non-numeric string throws `NumberFormatException` from
        // `toInt`.
        val intOffset = offset?.toInt() ?: 0

        val body = FormDataContent(Parameters.build {
            append("act", "owner_playlists")
            append("al", "1")
            append("owner_id", userId)
            append("offset", intOffset.toString())
        })

        val jsonElement = networkClientProvider.webClientFlow()
            .first()
            .preparePost("al_audio.php") { setBody(body) }
            .execute().body<JsonArray>()

        // The response array holds the playlist list at index 0 and the owner's total playlist
        // count at index 1.
        val totalSize = jsonElement.getInt(1)

        val array = jsonElement.getArray(0)

        val getList = array.map { it.getObject() }.map(PlaylistMapper::map)

        // Worked example: offset 20, 10 playlists returned, total 50 gives 30, which becomes the
        // next offset.
        val apiNextOffset = getList.size + intOffset

        // If the count reaches the total exactly (offset 40, 10 returned, total 50), `nextFrom` is
        // `null`. Any other value is capped at `totalSize`.
        val nextOffset = when {
            apiNextOffset != totalSize -> Math.min(totalSize, apiNextOffset).toString()
            else -> null
        }

        // No section id applies to this request, so an empty string is stored.
        return SectionContent(
            value = getList,
            section = "",
            nextFrom = nextOffset
        )
    }

    override suspend fun reorderPlaylist(
        playlistRawId: String,
        prevPlaylistRawId: String?,
        reorderHash: String
    ) {
        // `owner_id` is always the current user from `cookieProvider`.
        val body = FormDataContent(Parameters.build {
            append("act", "reorder_playlist")
            append("al", "1")
            append("owner_id", cookieProvider.getUserId())
            append("hash", reorderHash)
            append("playlist_id", playlistRawId)
            // A `null` previous playlist is sent as `"0"`.
            append("prev_playlist_id", prevPlaylistRawId ?: "0")
        })


        networkClientProvider.webClientFlow()
            .first()
            .preparePost("al_audio.php") {
                setBody(body)
            }
            .execute()
    }

    /**
     * Returns whatever string the upload repository produces for the file.
     */
    override suspend fun uploadPlaylistCover(image: File): String {
        return playlistCoverUploadRepository.upload(image)
    }

    fun PlaylistEditData.PlaylistCover.coverToParam(): String {
        return when (this) {
            is PlaylistEditData.PlaylistCover.Default -> "0"
            is PlaylistEditData.PlaylistCover.Remove -> "-1"
            is PlaylistEditData.PlaylistCover.Custom -> value
        }
    }

    /**
     * The list's `toString` gives `"[a, b]"` and both brackets are stripped. For example, `["1_2",
     * "3_4"]` becomes `"1_2, 3_4"`. Brackets inside elements are removed too.
     */
    fun List<Any>.listToString(): String {
        return toString()
            .replace("[", "")
            .replace("]", "")
            .trim()
    }

    override suspend fun getPlaylistById(
        playlistId: String,
        ownerId: String,
        accessHash: String?,
        withTrackIds: Boolean,
    ): PlaylistInfo? {

        // `joinToString` uses `", "`, giving `"owner, duration"`, or `"owner, duration,
        // audio_ids"` when `withTrackIds` is set.
        val extraFields = buildList {
            addAll(listOf("owner", "duration"))

            if (withTrackIds) {
                add("audio_ids")
            }
        }.joinToString()

        // A missing access hash is sent as an empty `access_key`, not omitted.
        val body = mapOf(
            "playlist_id" to playlistId,
            "owner_id" to ownerId,
            "access_key" to (accessHash ?: ""),
            "extra_fields" to extraFields,
        )

        return networkClientProvider.clientFlow()
            .first()
            .preparePost("audio.getPlaylistById") {
                setFormParameters(body)
            }
            .execute()
            .body<ApiResponse<PlaylistByIdResponseApi>>()
            .map {
                // Each successful wrapper value is converted by `PlaylistByIdMapper`.
                PlaylistByIdMapper.map(it)
            }
    }

    override suspend fun createPlaylist(
        ownerId: String,
        editData: PlaylistEditData,
        newPlaylistHash: String
    ): PlaylistInfo {
        // Creation is an edit with playlist id `"0"`, so the returned info is read from index 1 of
        // the response, exactly as in `editPlaylist`.
        return editPlaylist(
            playlistId = "0",
            ownerId = ownerId,
            editHash = newPlaylistHash,
            editData = editData
        )
    }

    override suspend fun addToPlaylist(
        playlistId: String,
        ownerId: String,
        tracks: List<FullId>
    ) {
        // Ids are joined with a bare comma, so `[a, b]` is sent as `"a,b"` after `toStringNoHash`.
        // An empty list sends an empty `audio_ids`.
        val body = mapOf(
            "owner_id" to ownerId,
            "playlist_id" to playlistId,
            "audio_ids" to tracks.joinToString(",") { it.toStringNoHash() },
        )

        // As with the other write calls, the response is executed but not read.
        networkClientProvider.clientFlow()
            .first()
            .preparePost("audio.addToPlaylist") {
                setFormParameters(body)
            }
            .execute()
    }

}
