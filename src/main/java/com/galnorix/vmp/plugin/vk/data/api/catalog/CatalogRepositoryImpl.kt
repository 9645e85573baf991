/*
 * Fetches VK audio catalog data through the web client and returns either a section id or a
 * section's content. Some loaders fetch a page or an al_audio.php response and scrape the first
 * "sectionId" value from the raw text. loadPrimaryTab instead reads the section id from the second
 * element of a JSON array. loadSection posts a section id and an offset. loadSectionPage builds on
 * loadSection, turning the first array element into HTML for the block mappers. Paging runs
 * through PagedResponse, whose sectionId and nextId are passed back into the next loadSection or
 * loadSectionPage call.
 */
package com.galnorix.vmp.plugin.vk.data.api.catalog

import com.galnorix.core.utils.json.getArray
import com.galnorix.core.utils.json.getObject
import com.galnorix.core.utils.json.getString
import com.galnorix.core.utils.ktor.addQueryParameters
import com.galnorix.core.utils.text.emptyToNull
import com.galnorix.vmp.plugin.vk.data.api.catalog.mapper.BannerCatalogBlockMapper
import com.galnorix.vmp.plugin.vk.data.model.catalog.CatalogBlock
import com.galnorix.vmp.plugin.vk.data.api.catalog.mapper.CatalogPageMapper
import com.galnorix.vmp.plugin.vk.data.api.catalog.mapper.FollowingUpdatesCatalogBlockMapper
import com.galnorix.vmp.plugin.vk.data.api.catalog.mapper.GeneratedPlaylistsCatalogBlockMapper
import com.galnorix.vmp.plugin.vk.data.api.catalog.mapper.PlaylistListCatalogBlockMapper
import com.galnorix.vmp.plugin.vk.data.api.catalog.mapper.RecommendedPlaylistsCatalogBlockMapper
import com.galnorix.vmp.plugin.vk.data.api.catalog.mapper.SnippetsCatalogPageBlockMapper
import com.galnorix.vmp.plugin.vk.data.api.catalog.mapper.TrackListCatalogBlockMapper
import com.galnorix.vmp.plugin.vk.data.api.catalog.mapper.VibeCatalogPageBlockMapper
import com.galnorix.vmp.plugin.vk.data.api.media.model.TrackFullId
import com.galnorix.vmp.plugin.vk.data.api.model.PagedResponse
import com.galnorix.vmp.plugin.vk.data.di.NetworkClientProvider
import com.galnorix.vmp.plugin.vk.data.integration.CookieProvider
import io.ktor.client.call.body
import io.ktor.client.request.forms.FormDataContent
import io.ktor.client.request.prepareGet
import io.ktor.client.request.preparePost
import io.ktor.client.request.setBody
import io.ktor.http.Parameters
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.first
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonPrimitive
import org.jsoup.Jsoup

/**
 * Keeps no mutable state, and each call gets the client from webClientFlow.first(), so it uses
 * whichever client the flow holds at that moment.
 */
class CatalogRepositoryImpl(
    private val cookieProvider: CookieProvider,
    private val networkClientProvider: NetworkClientProvider,
) : CatalogRepository {

    /**
     * Built once and shared by every loadSectionPage call; the mappers are passed to
     * CatalogPageMapper in this order.
     */
    private val pageMapper = CatalogPageMapper<CatalogBlock>(
        listOf(
            TrackListCatalogBlockMapper,
            FollowingUpdatesCatalogBlockMapper,
            SnippetsCatalogPageBlockMapper,
            GeneratedPlaylistsCatalogBlockMapper,
            VibeCatalogPageBlockMapper,
            RecommendedPlaylistsCatalogBlockMapper,
            BannerCatalogBlockMapper,
            PlaylistListCatalogBlockMapper,
        )
    )

    /**
     * Finds only the first occurrence of the marker and returns the text up to the next double
     * quote; for `{"sectionId":"abc","x":1}` it returns "abc". If the marker or the closing quote
     * is missing, error() throws IllegalStateException.
     */
    private fun extractSectionId(pageContent: String): String {
        val marker = pageContent.indexOf("\"sectionId\":\"")
        if (marker < 0) error("Can't find section id")
        // 13 is the length of the marker `"sectionId":"`, so start points at the first character
        // of the value.
        val start = marker + 13
        val end = pageContent.indexOf("\"", start)
        if (end < 0) error("Can't find section id")
        return pageContent.substring(start, end)
    }

    /**
     * profileId is appended to "audios" with no separator, and the page body is scraped for its
     * section id, throwing if there is none.
     */
    override suspend fun loadProfile(profileId: String): String =
        networkClientProvider
            .webClientFlow
            .first()
            .prepareGet("audios$profileId")
            .execute()
            .body<String>()
            .let(::extractSectionId)

    /**
     * Sends requestParams as a query string to al_audio.php and scrapes the section id from the
     * returned text, so callers only choose the parameters.
     */
    private suspend fun getSimilarSectionId(requestParams: Map<String, String>): String =
        networkClientProvider
            .webClientFlow
            .first()
            .prepareGet("al_audio.php") {
                addQueryParameters(requestParams)
            }
            .execute()
            .body<String>()
            .let(::extractSectionId)

    /**
     * Reads "nextFrom" from the object at index 1 and passes it through emptyToNull. Any failure,
     * such as a short array or a missing key, gives null, which callers treat as having no next
     * offset.
     */
    private fun extractNextOffset(response: JsonArray): String? =
        try {
            val jsonBlock = response.getObject(1)
            val nextOffset = jsonBlock.getString("nextFrom")
            nextOffset.emptyToNull()
        } catch (e: Exception) {
            // Coroutine cancellation must propagate, so it is rethrown rather than turned into a
            // null offset.
            if (e is CancellationException) throw e
            null
        }

    /**
     * Keeps only the string primitives of array element 0 and joins them into one HTML text for
     * Jsoup. Nested arrays, objects and non-string primitives are dropped before parsing.
     */
    override suspend fun loadSectionPage(sectionId: String, offset: String?): PagedResponse<List<CatalogBlock>> =
        loadSection(sectionId, offset).let { body ->
            val htmlPage =
                body.content
                    .getArray(0)
                    .filterIsInstance<JsonPrimitive>()
                    .filter{ it.isString }
                    .joinToString(separator = "") { it.content }
                    .let(Jsoup::parse)

            // The paging fields are copied unchanged from loadSection, so a caller pages by
            // passing them back to this method.
            return@let PagedResponse(
                content = pageMapper.parseBlocks(htmlPage),
                sectionId = body.sectionId,
                nextId = body.nextId,
            )
        }

    /**
     * Loads the artist page by path and scrapes its section id.
     */
    override suspend fun loadArtist(artistId: String): String =
        networkClientProvider
            .webClientFlow
            .first()
            .prepareGet("artist/$artistId")
            .execute()
            .body<String>()
            .let(::extractSectionId)

    /**
     * Asks al_audio.php for the recoms_audio section of an artist and returns that section's id.
     */
    override suspend fun loadArtistPage(artistId: String): String =
        getSimilarSectionId(
            requestParams = mapOf(
                "artist_id" to artistId,
                "section" to "recoms_audio",
            )
        )

    /**
     * Same request as loadArtistPage, but keyed by audio_id, which is the string form of
     * trackFullId.
     */
    override suspend fun loadTrack(trackFullId: TrackFullId): String =
        getSimilarSectionId(
            requestParams = mapOf(
                "audio_id" to trackFullId.toString(),
                "section" to "recoms_audio",
            )
        )

    /**
     * Posts a section request for the chosen tab, with the loadCookies() result as owner_id. The
     * id comes from "sectionId" on the object at index 1 of the JSON response, not from text
     * scraping.
     */
    override suspend fun loadPrimaryTab(primaryTab: CatalogRepository.PrimaryTab): String {
        // Shadows the parameter with its wire value; LIBRARY is sent as "all". The when has no
        // else branch, so a new PrimaryTab value will not compile until it is mapped here.
        val primaryTab = when(primaryTab) {
            CatalogRepository.PrimaryTab.GENERAL -> "general"
            CatalogRepository.PrimaryTab.LIBRARY -> "all"
            CatalogRepository.PrimaryTab.EXPLORE -> "explore"
            CatalogRepository.PrimaryTab.UPDATES -> "updates"
        }

        return cookieProvider
            .loadCookies()
            .let { cookie ->
                FormDataContent(Parameters.build {
                    append("act", "section")
                    append("al", "1")
                    append("claim", "0")
                    append("is_layer", "0")
                    append("owner_id", cookie)
                    append("section", primaryTab)
                })
            }
            .let { formData ->
                return@let networkClientProvider
                    .webClientFlow
                    .first()
                    .preparePost("al_audio.php") {
                        setBody(formData)
                    }
                    .execute()
                    .body<JsonArray>()
                    .getObject(1)
                    .getString("sectionId")
            }
    }

    /**
     * Posts the section id and offset to al_audio.php and returns the raw JSON array along with
     * the paging values for the following request.
     */
    override suspend fun loadSection(sectionId: String, offset: String?): PagedResponse<JsonArray> =
        FormDataContent(Parameters.build {
            append("act", "load_catalog_section")
            append("al", "1")
            append("section_id", sectionId)
            // A null offset requests the first page, which starts from "0".
            append("start_from", offset ?: "0")
        })
            .let { formData ->
                return@let networkClientProvider
                    .webClientFlow
                    .first()
                    .preparePost("al_audio.php") {
                        setBody(formData)
                    }
                    .execute()
                    .body<JsonArray>()
            }
            .let { body ->
                val nextOffset = extractNextOffset(body)

                // Айдишник секции для следующего запроса приходит второй частью nextFrom, иначе остаётся текущий
                val nextSectionId =
                    when {
                        // For example, nextFrom "30 abc" gives sectionId "abc" and nextId "30
                        // abc". A nextFrom without a space keeps the current sectionId. With
                        // several spaces only the second token is used.
                        nextOffset?.contains(" ") == true -> nextOffset.split(" ")[1]
                        else -> null
                    } ?: sectionId

                // sectionId carries the section to ask for next, and nextId carries the full
                // offset string to pass back as start_from.
                return@let PagedResponse(
                    content = body,
                    sectionId = nextSectionId,
                    nextId = nextOffset,
                )
            }
}
