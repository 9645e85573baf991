/*
 * Loads music catalog sections through two clients. One posts forms to "al_audio.php" and gets raw
 * JSON arrays back. The other calls catalog API methods and unwraps a typed ApiResponse. Section
 * ids for tabs, artists, recommendations and user audios are resolved first and then used to page
 * through content, each call passing the offset string the previous page returned. Lookups that
 * cannot find an id throw IllegalStateException through error().
 */
package defpackage

import io.ktor.client.call.body
import io.ktor.client.request.forms.FormDataContent
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.Parameters
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.first
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonPrimitive

internal class CatalogRepositoryImpl(
    private val networkClientProvider: NetworkClientProvider,
    private val catalogPageMapper: CatalogPageMapper<CatalogItem>
) : CatalogRepository {

    override suspend fun loadCatalogSection(sectionId: String, offset: String?): SectionContent<JsonArray> {
        val body = FormDataContent(
            Parameters.build {
                append("act", "load_catalog_section")
                append("al", "1")
                append("section_id", sectionId)
                // A null offset is sent as "0", so the first page is requested.
                append("start_from", offset ?: "0")
            }
        )
        val response = networkClientProvider.audioClient().first().post("al_audio.php") {
            setBody(body)
        }.body<JsonArray>()
        val nextFrom = extractNextFrom(response)
        // nextFrom may carry the next section id after a space
        val nextSectionId = nextFrom?.let {
            // The part after the first space becomes the next section id. For example, "abc xyz"
            // gives "xyz". With no space, or no nextFrom at all, the current sectionId is kept.
            if (nextFrom.contains(" ")) nextFrom.split(" ")[1] else null
        } ?: sectionId

        return SectionContent(
            response,
            nextSectionId,
            nextFrom
        )
    }

    /**
     * The API response is turned into items by catalogPageMapper, and the section's page id and
     * nextFrom are carried along for the next call.
     */
    override suspend fun loadCatalogPage(
        sectionId: String,
        offset: String?
    ) = loadCatalogSectionNew(sectionId, offset)
        .mapBody { response -> mapResponse(response) }

    private fun mapResponse(response: CatalogSectionResponseApi) = SectionContent(
        catalogPageMapper.map(response),
        response.section().pageId(),
        response.section().nextFrom()
    )

    override suspend fun getPrimaryTabSectionId(primaryTab: PrimaryTab): String? {
        // Each tab maps to a fragment that is matched against section URLs. For example, LIBRARY
        // picks the first section whose url contains "section=all".
        val target = when (primaryTab) {
            PrimaryTab.GENERAL -> "general"
            PrimaryTab.LIBRARY -> "all"
            PrimaryTab.EXPLORE -> "explore"
            PrimaryTab.UPDATES -> "updates"
        }

        val data = with(networkClientProvider) {
            apiClient().first().post("catalog.getAudio").body<ApiResponse<CatalogSectionResponseApi>>()
        }
        // A non-Success response or missing sections ends in "Can't get primary section". A list
        // with no matching url ends in the target error instead.
        return ((data as? ApiResponse.Success)
            ?.body()
            ?.catalog()
            ?.sections()
            ?.toMutableList()
            ?: error("Can't get primary section"))
            .firstOrNull {
                it.url()?.contains("section=$target") == true
            }
            .let { it ?: error("Can't find target section: $target") }
            .pageId()
    }

    override suspend fun getArtistPageSectionId(artistId: String): String {
        val body = mapOf("artist_id" to artistId)
        val data = with(networkClientProvider) {
            apiClient().first().post("catalog.getAudioArtist") {
                applyParameters(body)
            }.body<ApiResponse<CatalogSectionResponseApi>>()
        }

        // Takes the page id of the first section. A non-Success response, an empty list or a
        // missing id ends in error.
        return (data as? ApiResponse.Success)
            ?.body()
            ?.catalog()
            ?.sections()
            ?.firstOrNull()
            ?.pageId()
            ?: error("Can't get artist page id")
    }

    override suspend fun getRecommendedAudioPageSectionId(artistId: String?): String {
        val body = mapOf(
            "al" to "1",
            "artist_id" to artistId,
            "section" to "recoms_audio"
        )

        return getAudioPageSectionId(body)
    }

    override suspend fun getTrackRecommendationsSectionId(trackFullId: FullId): String {
        val body = mapOf(
            "audio_id" to trackFullId.toString(),
            "section" to "recoms_audio",
            "al" to "1"
        )

        return getAudioPageSectionId(body)
    }

    override suspend fun getUserAudiosSectionId(profileId: String, userId: String): String {
        // The query is "audios" joined to profileId, so profileId "123" gives "audios123".
        val body = mapOf(
            "al" to "1",
            "al_id" to userId,
            "__query" to "audios$profileId"
        )

        return getAudioPageSectionId(body)
    }

    private fun extractSectionId(pageContent: String): String {
        // Returns the text from just after the first "sectionId":" marker up to the next quote.
        // For example, {"sectionId":"abc"} gives "abc".
        val markerIndex = pageContent.indexOf("\"sectionId\":\"")
        if (markerIndex < 0) error("Can't find section id")
        val startIndex = markerIndex + "\"sectionId\":\"".length
        val endIndex = pageContent.indexOf("\"", startIndex)
        if (endIndex < 0) error("Can't find section id")

        return pageContent.substring(startIndex, endIndex)
    }

    /**
     * Shared by the recommendation and user-audio lookups. It posts the given parameters, joins
     * the string parts of the returned array, and scrapes the section id from the result.
     */
    private suspend fun getAudioPageSectionId(body: Map<String, String?>): String {
        val response = with(networkClientProvider) {
            audioClient().first().post("al_audio.php") {
                applyParameters(body)
            }
        }.body<JsonArray>()

        // concatenate the string parts of the response
        val content = response.fold("") { acc, current ->
            if (current is JsonPrimitive) {
                // Only top-level primitives add to the text; objects and arrays are dropped. The
                // sectionId marker must therefore appear in one of the string parts.
                acc + current.content
            } else {
                acc
            }
        }

        return extractSectionId(content)
    }

    private suspend fun loadCatalogSectionNew(
        sectionId: String,
        from: String?
    ): ApiResponse<CatalogSectionResponseApi> {
        // A null offset is sent as an empty string here, unlike loadCatalogSection, which sends
        // "0".
        val body = mapOf(
            "section_id" to sectionId,
            "start_from" to from.orEmpty()
        )
        return networkClientProvider.run {
            apiClient().first().post("catalog.getSection") {
                applyParameters(body)
            }.body()
        }
    }

    private fun extractNextFrom(response: JsonArray): String? {
        return try {
            // Expects element 1 to be an object with a "nextFrom" primitive. Any index or type
            // failure yields null, so the caller falls back to the original sectionId.
            response.getObject(1).getPrimitive("nextFrom").contentOrNull
        } catch (e: CancellationException) {
            throw e
        } catch (_: Exception) {
            null
        }
    }
}
