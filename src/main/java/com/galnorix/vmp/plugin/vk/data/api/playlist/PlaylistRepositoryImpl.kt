/*
 * Reads and edits playlists through two HTTP clients: an API client that posts form bodies to
 * audio.* methods and decodes ApiResponse wrappers, and a web client that posts to al_audio.php
 * and decodes a JSON array whose elements are picked by position. Each client is taken from its
 * provider flow with first() at call time. Track edits (addTracks, removeTrack) first load the
 * playlist with getPlaylistById to get its current track list and edit hash, then send the whole
 * new list through updatePlaylist. createPlaylist is updatePlaylist with playlist id "0". Section
 * listings come from CatalogRepository as HTML and are parsed with Jsoup.
 */
package com.galnorix.vmp.plugin.vk.data.api.playlist

import com.galnorix.core.utils.collections.removeFirstMatching
import com.galnorix.core.utils.json.getArray
import com.galnorix.core.utils.json.getInt
import com.galnorix.core.utils.json.getObject
import com.galnorix.core.utils.json.getString
import com.galnorix.core.utils.jsoup.attributeEquals
import com.galnorix.core.utils.ktor.addQueryParameters
import com.galnorix.core.utils.ktor.setFormBody
import com.galnorix.core.utils.text.emptyToNull
import com.galnorix.vmp.plugin.vk.data.api.catalog.CatalogRepository
import com.galnorix.vmp.plugin.vk.data.api.media.model.TrackFullId
import com.galnorix.vmp.plugin.vk.data.api.model.PagedResponse
import com.galnorix.vmp.plugin.vk.data.api.playlist.cover.PlaylistCoverUploadRepository
import com.galnorix.vmp.plugin.vk.data.api.playlist.mapper.PlaylistByIdMapper
import com.galnorix.vmp.plugin.vk.data.api.playlist.model.AddedPlaylistInfoApi
import com.galnorix.vmp.plugin.vk.data.api.playlist.model.EditPlaylistData
import com.galnorix.vmp.plugin.vk.data.api.playlist.model.PlaylistInfo
import com.galnorix.vmp.plugin.vk.data.api.playlist.model.PlaylistList
import com.galnorix.vmp.plugin.vk.data.di.NetworkClientProvider
import com.galnorix.vmp.plugin.vk.data.integration.CookieProvider
import com.galnorix.vmp.plugin.vk.data.mapper.playlist.PlaylistItemHtmlMapper
import com.galnorix.vmp.plugin.vk.data.mapper.playlist.PlaylistItemJsonMapper
import com.galnorix.vmp.plugin.vk.data.mapper.playlist.PlaylistJsonMapper
import com.galnorix.vmp.plugin.vk.data.model.Playlist
import com.galnorix.vmp.plugin.vk.data.model.content.PlaylistItem
import com.galnorix.vmp.plugin.vk.data.model.api.playlist.PlaylistByIdResponseApi
import com.galnorix.vmp.plugin.vk.data.network.api.ApiResponse
import com.galnorix.vmp.plugin.vk.data.network.api.map
import io.ktor.client.call.body
import io.ktor.client.request.forms.FormDataContent
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.Parameters
import kotlinx.coroutines.flow.first
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.jsonObject
import org.jsoup.Jsoup
import java.io.File

/**
 * Holds no mutable state of its own. Cookies, catalog sections, cover uploads and HTTP clients all
 * come from the injected collaborators.
 */
class PlaylistRepositoryImpl(
    private val cookieProvider: CookieProvider,
    private val catalogRepository: CatalogRepository,
    private val playlistCoverUploadRepository: PlaylistCoverUploadRepository,
    private val networkClientProvider: NetworkClientProvider,
) : PlaylistRepository {
    /**
     * Hands the file to the cover upload repository and returns its result unchanged.
     */
    override suspend fun uploadCover(image: File): com.galnorix.vmp.plugin.vk.data.model.PlaylistUploadedCover {
        return playlistCoverUploadRepository.uploadImage(image)
    }

    /**
     * Asks audio.getPlaylistById for extra fields. With withTrackIds true, joinToString's default
     * separator gives "owner, duration, audio_ids". A null accessHash is still sent, as an empty
     * access_key. The decoded response is mapped through PlaylistByIdMapper.
     */
    override suspend fun getPlaylistWithTrackIds(
        playlistId: String,
        ownerId: String,
        accessHash: String?,
        withTrackIds: Boolean,
    ): ApiResponse<PlaylistInfo> {
        val extraFields = buildList {
            add("owner")
            add("duration")
            if (withTrackIds) {
                add("audio_ids")
            }
        }
        val params = mapOf(
            "playlist_id" to playlistId,
            "owner_id" to ownerId,
            "access_key" to (accessHash ?: ""),
            "extra_fields" to extraFields.joinToString(),
        )
        return networkClientProvider.apiClientFlow.first()
            .post("audio.getPlaylistById") {
                setFormBody(params)
            }
            .body<ApiResponse<PlaylistByIdResponseApi>>()
            .map { PlaylistByIdMapper.mapPlaylist(it) }
    }

    /**
     * Uses "0" as the playlist id in the save_playlist request, and newPlaylistHash as the edit
     * hash.
     */
    override suspend fun createPlaylist(
        ownerId: String,
        editData: EditPlaylistData,
        newPlaylistHash: String,
    ): PlaylistItem {
        return updatePlaylist(
            playlistId = "0",
            ownerId = ownerId,
            editHash = newPlaylistHash,
            editData = editData,
        )
    }

    override suspend fun getPlaylistById(
        playlistId: String,
        ownerId: String,
        accessHash: String?,
    ): Playlist {
        // Loads the whole playlist section from offset 0 (is_loading_all=1). from_id is whatever
        // cookieProvider.loadCookies() returns.
        val params = Parameters.build {
            append("act", "load_section")
            append("al", "1")
            append("claim", "0")
            append("offset", "0")
            append("is_loading_all", "1")
            append("type", "playlist")
            append("from_id", cookieProvider.loadCookies())
            append("playlist_id", playlistId)
            append("owner_id", ownerId)
            // Unlike getPlaylistWithTrackIds, access_hash is omitted entirely when null.
            if (accessHash != null) {
                append("access_hash", accessHash)
            }
        }
        // The web response is a JSON array, and only its element at index 0 is handed to the
        // mapper.
        val scriptJson = networkClientProvider.webClientFlow.first()
            .post("al_audio.php") { setBody(FormDataContent(params)) }
            .body<JsonArray>()
            .getObject(0)

        return PlaylistJsonMapper.toPlaylist(scriptJson)
    }

    /**
     * A null prevPlaylistRawId is sent as "0". owner_id comes from the cookie provider rather than
     * from a parameter.
     */
    override suspend fun reorderPlaylist(
        playlistRawId: String,
        prevPlaylistRawId: String?,
        reorderHash: String,
    ) {
        val params = Parameters.build {
            append("act", "reorder_playlist")
            append("al", "1")
            append("owner_id", cookieProvider.loadCookies())
            append("hash", reorderHash)
            append("playlist_id", playlistRawId)
            append("prev_playlist_id", prevPlaylistRawId ?: "0")
        }
        // The response is not read, so nothing about the result reaches the caller.
        networkClientProvider.webClientFlow.first().post("al_audio.php") { setBody(FormDataContent(params)) }
    }

    /**
     * New tracks go before the existing ones. For example, existing [A, B] plus tracks [C] saves
     * [C, A, B]. Duplicates are not filtered. The !! on editHash throws a NullPointerException
     * when the loaded playlist has no edit hash.
     */
    override suspend fun addTracks(playlistId: String, ownerId: String, tracks: List<TrackFullId>) {
        val playlist = getPlaylistById(playlistId, ownerId, accessHash = null)
        val allIds = playlist.trackList.map { TrackFullId(it.id, it.ownerId) }
        val editData = EditPlaylistData(title = playlist.title, tracks = tracks + allIds)
        updatePlaylist(playlistId, ownerId, playlist.editHash!!, editData)
    }

    /**
     * Follows the playlist through audio.followPlaylist and returns the decoded wrapper without
     * mapping it.
     */
    override suspend fun copyPlaylist(
        ownerId: String,
        playlistId: String,
        accessKey: String,
    ): ApiResponse<out AddedPlaylistInfoApi> {
        val params = mapOf(
            "owner_id" to ownerId,
            "playlist_id" to playlistId,
            "access_key" to accessKey,
        )
        return networkClientProvider.apiClientFlow.first()
            .post("audio.followPlaylist") { setFormBody(params) }
            .body<ApiResponse<out AddedPlaylistInfoApi>>()
    }

    /**
     * The section HTML is the first string in the first array of the catalog response content.
     * containsPlaylists is true only when that HTML has an element with class
     * CatalogSection__my_playlists. The paging ids are passed through from the catalog response.
     */
    override suspend fun getSectionPlaylists(
        sectionId: String,
        offset: String?,
    ): PagedResponse<PlaylistList> {
        val response = catalogRepository.loadSection(sectionId, offset)
        val contentHtml = response.content.getArray(0).getString(0)
        val contentDoc = Jsoup.parse(contentHtml)
        val items = PlaylistItemHtmlMapper.parseItems(contentDoc)
        val containsPlaylists = contentDoc.getElementsByClass("CatalogSection__my_playlists").isNotEmpty()
        return PagedResponse(
            content = PlaylistList(items, containsPlaylists),
            sectionId = response.sectionId,
            nextId = response.nextId,
        )
    }

    override suspend fun deletePlaylist(ownerId: String, playlistId: String) {
        val params = mapOf(
            "owner_id" to ownerId,
            "playlist_id" to playlistId,
        )
        // Decoding the body as Unit discards its content, so success and error payloads are not
        // told apart here.
        networkClientProvider.apiClientFlow.first()
            .post("audio.deletePlaylist") { setFormBody(params) }
            .body<Unit>()
    }

    override suspend fun removeTrack(
        playlistId: String,
        ownerId: String,
        trackToRemove: TrackFullId,
    ) {
        // The playlist is loaded and saved under ownerId.
        val playlist = getPlaylistById(playlistId, ownerId, accessHash = null)
        // Track identity is rebuilt from each entry's id and ownerId, so the comparison with
        // trackToRemove uses TrackFullId equality.
        val allIds = playlist.trackList.map { TrackFullId(it.id, it.ownerId) }
        val updatedIds = allIds.toMutableList().apply {
            // Only the first equal entry is removed. For example, [A, B, A] minus A gives [B, A].
            // If no entry matches, the unchanged list is still saved.
            removeFirstMatching { it == trackToRemove }
        }
        val editData = EditPlaylistData(playlist.title, tracks = updatedIds)
        updatePlaylist(playlistId, ownerId, playlist.editHash!!, editData)
    }

    /**
     * offset is parsed as a decimal integer, so a non-numeric value throws NumberFormatException.
     * A null offset starts at 0. The response array holds the items at index 0 and the total count
     * at index 1.
     */
    override suspend fun getUserPlaylists(userId: String, offset: String?): PagedResponse<List<PlaylistItem>> {
        val offsetValue = offset?.toInt() ?: 0
        val params = Parameters.build {
            append("act", "owner_playlists")
            append("al", "1")
            append("owner_id", userId)
            append("offset", offsetValue.toString())
        }
        val jsonResponse = networkClientProvider.webClientFlow.first()
            .post("al_audio.php") { setBody(FormDataContent(params)) }
            .body<JsonArray>()
        val totalCount = jsonResponse.getInt(1)
        val playlists = jsonResponse.getArray(0).map {
            PlaylistItemJsonMapper.toPlaylistItem(it.jsonObject)
        }
        // The next offset is omitted only when offset plus page size equals the total. For
        // example, offset 0, 20 items and total 50 give "20", while offset 40, 10 items and total
        // 50 give null. minOf caps the value at the total, so offset 40, 20 items and total 50
        // give "50".
        val nextOffset = if (playlists.size + offsetValue != totalCount) {
            minOf(totalCount, offsetValue + playlists.size).toString()
        } else {
            null
        }
        return PagedResponse(
            content = playlists,
            sectionId = "",
            nextId = nextOffset,
        )
    }


    /**
     * Sends act as a query parameter and the rest as a form body. The response is ignored. This is
     * not part of the PlaylistRepository overrides.
     */
    suspend fun deleteOwnerPlaylist(playlistId: String, ownerId: String, editHash: String) {
        val queryParameters = mapOf(
            "act" to "delete_playlist",
        )
        val body = mapOf(
            "al" to "1",
            "hash" to editHash,
            "playlist_id" to playlistId,
            "playlist_owner_id" to ownerId,
        )
        networkClientProvider.webClientFlow.first().post("al_audio.php") {
            this.addQueryParameters(queryParameters)
            this.setFormBody(body)
        }
    }

    /**
     * Writes title, cover, owner and the complete track list in one save_playlist request. The
     * sent list replaces whatever the playlist held. description is appended only when it is
     * non-null.
     */
    override suspend fun updatePlaylist(
        playlistId: String,
        ownerId: String,
        editHash: String,
        editData: EditPlaylistData
    ): PlaylistItem {
        val params = Parameters.build {
            append("act", "save_playlist")
            append("al", "1")
            append("cover", coverDataToString(editData.coverData))
            append("owner_id", ownerId)
            append("playlist_id", playlistId)
            append("title", editData.title)
            // The track list is sent as a single flattened string built by tracksToString.
            append("Audios", tracksToString(editData.tracks))
            append("hash", editHash)
            editData.description?.let {
                append("description", it)
            }
        }
        // The saved playlist comes back at index 1 of the response array and is mapped to a
        // PlaylistItem.
        val scriptJson = networkClientProvider.webClientFlow.first()
            .post("al_audio.php") { setBody(FormDataContent(params)) }
            .body<JsonArray>()
            .getObject(1)

        return PlaylistItemJsonMapper.toPlaylistItem(scriptJson)
    }

    /**
     * Resolves the library tab to a section id, loads that section, and searches its HTML for the
     * owner-playlists block. Returns null when the block is missing or its data-id is empty.
     */
    suspend fun getUserPlaylistListSectionId(): String? {
        val sectionsId = catalogRepository.loadPrimaryTab(CatalogRepository.PrimaryTab.LIBRARY)
        val response = catalogRepository.loadSection(sectionsId, null)

        val document = Jsoup.parse(response.content.getArray(0).getString(0))
        val blocks = document.getElementsByClass("CatalogBlock__my_playlists")
        // Of all CatalogBlock__my_playlists elements, the first one with data-type music_playlists
        // is used.
        val playlistsBlock = blocks.find { it.attributeEquals("data-type", "music_playlists") }
        if (playlistsBlock == null) {
            println("PlaylistRepository: Can't find block with owner playlists")
            return null
        }
        return playlistsBlock.attr("data-id").emptyToNull()
    }

    /**
     * Maps the cover choice to the save_playlist cover value: NoChanges gives "0", NoCover gives
     * "-1", and Image sends its data string as is.
     */
    fun coverDataToString(coverData: EditPlaylistData.CoverData): String {
        return when (coverData) {
            is EditPlaylistData.CoverData.NoChanges -> "0"
            is EditPlaylistData.CoverData.NoCover -> "-1"
            is EditPlaylistData.CoverData.Image -> coverData.data
        }
    }

    /**
     * Relies on List.toString producing "[x, y]", so removing the brackets leaves each
     * TrackFullId's toString joined by ", ". An empty list yields an empty string. Any bracket
     * inside an element's own text is removed too.
     */
    fun tracksToString(tracks: List<TrackFullId>): String {
        return tracks.toString()
            .replace("[", "")
            .replace("]", "")
            .trim()
    }
}
