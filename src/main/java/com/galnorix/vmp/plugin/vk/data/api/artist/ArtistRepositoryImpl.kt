/*
 * Implements artist access by combining catalog section responses, which carry HTML strings inside
 * JSON arrays, with direct web requests. Both the artist list and the artist page start from
 * catalogRepository.loadSection, parse the returned HTML with Jsoup and hand it to a mapper; the
 * artist page first resolves its section id through loadArtist. Following state changes are form
 * POSTs sent through the web client, taken as the first emission of
 * networkClientProvider.webClientFlow on each call. The artist page also fetches a cover image in
 * parallel, and failures in that image request or its parsing leave the image unset instead of
 * failing the page.
 */
package com.galnorix.vmp.plugin.vk.data.api.artist

import com.galnorix.core.utils.json.getArray
import com.galnorix.core.utils.json.getString
import com.galnorix.core.utils.ktor.setFormBody
import com.galnorix.vmp.plugin.vk.data.api.artist.mapper.ArtistPageMapper
import com.galnorix.vmp.plugin.vk.data.api.artist.model.ArtistList
import com.galnorix.vmp.plugin.vk.data.api.artist.model.ArtistPage
import com.galnorix.vmp.plugin.vk.data.api.catalog.CatalogRepository
import com.galnorix.vmp.plugin.vk.data.api.model.PagedResponse
import com.galnorix.vmp.plugin.vk.data.di.NetworkClientProvider
import com.galnorix.vmp.plugin.vk.data.mapper.artist.ArtistItemHtmlMapper
import com.galnorix.vmp.plugin.vk.data.utils.extractBackgroundUrl
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.url
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.jsoup.Jsoup
import java.util.concurrent.CancellationException

class ArtistRepositoryImpl(
    private val catalogRepository: CatalogRepository,
    private val networkClientProvider: NetworkClientProvider
) : ArtistRepository {

    override suspend fun getArtistList(sectionId: String, offset: String?) : PagedResponse<ArtistList> {
        val catalogSectionResponse = catalogRepository.loadSection(sectionId, offset)

        // Only the first string of the first content array is parsed here, unlike getArtistPage,
        // which joins every string in that array.
        val html = Jsoup.parse(
            catalogSectionResponse.content
                .getArray(0)
                .getString(0))

        val items = ArtistItemHtmlMapper.mapItems(html)
        // The my-artists marker class shows whether this section lists the followed artists.
        val isFollowedMusic = html.getElementsByClass("CatalogSection__my_artists")
            .isNotEmpty()

        // nextId from the catalog response becomes the paging cursor of the result, and the
        // requested sectionId is echoed back.
        return PagedResponse(
            content = ArtistList(items, isFollowedMusic),
            sectionId = sectionId,
            nextId = catalogSectionResponse.nextId
        )
    }

    override suspend fun followArtist(artistId: String, hash: String): String {
        return changeArtistFollowingState(true, artistId, hash)
    }

    override suspend fun unfollowArtist(artistId: String, hash: String): String {
        return changeArtistFollowingState(false, artistId, hash)
    }

    override suspend fun getArtistPageById(artistId: String): ArtistPage {
        val sectionId = catalogRepository.loadArtist(artistId)

        return getArtistPage(artistId, sectionId)
    }

    /**
     * coroutineScope makes both requests children of this call, so an exception from the section
     * load cancels the pending image request and is rethrown here.
     */
    private suspend fun getArtistPage(artistId: String, sectionId: String): ArtistPage = coroutineScope {
        val catalogRequestAsync = async {
            catalogRepository.loadSection(sectionId, null)
        }
        val backgroundRequestAsync = async {
            loadArtistPageImage(artistId)
        }

        // Both jobs are already running, so awaiting the catalog first costs nothing; the total
        // wait is about that of the slower request.
        val catalogResponse = catalogRequestAsync.await()
        val imageBackground = backgroundRequestAsync.await()

        val htmlBuilder = StringBuilder()
        // Each element of the first content array is read as a JSON string holding an HTML
        // fragment; the fragments are joined in order into one document before parsing.
        for (item in catalogResponse.content.getArray(0)) {
            htmlBuilder.append(item.jsonPrimitive.content)
        }

        val page = ArtistPageMapper.parseArtistPage(
            page = Jsoup.parse(htmlBuilder.toString()),
        )

        // Keep the mapped page's image when no background could be loaded
        return@coroutineScope imageBackground?.let { page.copy(image = it) } ?: page
    }

    private suspend fun changeArtistFollowingState(followState: Boolean, artistId: String, hash: String): String {
        // The act field selects follow or unfollow, and the hash is sent unchanged along with the
        // artist id.
        val postBody = mapOf(
            "al" to "1",
            "ref" to "artist",
            "act" to (if (followState) "follow" else "unfollow"),
            "artist_id" to artistId,
            "hash" to hash,
        )

        val jsonResponse = networkClientProvider.webClientFlow.first().post {
            url("al_artist.php")
            setFormBody(postBody)
        }.body<JsonArray>()

        // The result is the first element of the JSON array response, returned as a string.
        return jsonResponse.getString(0)
    }

    /**
     * Reads the JSON returned for the artist's mobile page, parses its html field, and extracts
     * the background URL of the first MusicAuthorCover__image element; it returns null when no
     * such element exists.
     */
    private suspend fun loadArtistPageImage(artistId: String): String? {
        val webClient = networkClientProvider.webClientFlow.first()

        try {
            val response = webClient.get {
                url("https://m.vk.com/artist/$artistId")
            }.body<String>()

            val json = Json.parseToJsonElement(response).jsonObject

            val htmlBlock = Jsoup.parse(json.getString("html"))

            val imageElement = htmlBlock.getElementsByClass("MusicAuthorCover__image").first()

            return imageElement?.extractBackgroundUrl()
        } catch (cause: Exception) {
            // Cancellation must propagate so the parent scope can stop; returning null here would
            // hide it.
            if (cause is CancellationException) {
                throw cause
            } else {
                // The cover image is optional, so failures yield no image
                return null
            }
        }
    }
}
