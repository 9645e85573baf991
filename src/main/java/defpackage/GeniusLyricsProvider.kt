/*
 * Fetches song lyrics from Genius in two requests: a JSON song search, then the HTML page of the
 * matched song. searchLyrics chains them, passing the parsed search response to findSongUrl and
 * the page HTML to extractLyrics. It returns null when no search hit matches, and an empty string
 * when the page has no lyrics containers.
 */
package defpackage

import io.ktor.client.call.body
import io.ktor.client.request.get
import java.util.concurrent.CancellationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import org.jsoup.Jsoup
import org.jsoup.nodes.Document
import org.jsoup.nodes.Element
import org.jsoup.nodes.TextNode

public class GeniusLyricsProvider : LyricsFetcher {
    private val httpClientHolder: HttpClientHolder = HttpClientHolder

    override suspend fun searchLyrics(track: String, artist: String): String? {
        val query = "${track.normalize(true)} ${artist.normalize(false)}"
        // Errors from the HTTP calls or from parsing the search JSON are not caught here and reach
        // the caller.
        val response: String = httpClientHolder.client.get(GENIUS_SEARCH_URI + query.encodeQuery()).body<String>()
        val songUrl: String = findSongUrl(Json.parseToJsonElement(response).jsonObject, track, artist) ?: return null
        val songPageResponse: String = httpClientHolder.client.get(songUrl).body<String>()
        return extractLyrics(songPageResponse)
    }

    fun findSongUrl(response: JsonObject, track: String, artist: String): String? {
        return try {
            // If there is no song section, !! throws, and the outer catch turns that into null, as
            // it does any missing or mistyped field.
            val songSection: JsonObject = response.getJsonObject("response")
                .getJsonArray("sections")
                .firstOrNull { it.jsonObject.getStringOrNull("type") == "song" }!!
                .jsonObject

            val hits: List<JsonObject> = songSection.getJsonArray("hits").map { it.jsonObject.getJsonObject("result") }
            val matchingSong: JsonObject? =
                hits.firstOrNull { hit ->
                    try {
                        val title = hit.getString("title_with_featured")
                        val artistNames = hit.getString("artist_names")
                        // Strips every character except letters, digits, whitespace, apostrophes
                        // and periods before splitting on spaces, e.g. "Hello (Remix)" becomes
                        // ["Hello", "Remix"].
                        val trackWords = track.replace(unwantedChars, "").trim().split(" ")
                        val artistWords = artist.replace(unwantedChars, "").trim().split(" ")

                        // A hit matches only if containsAllWords accepts both its title and its
                        // artist names; a hit with a bad field counts as a non-match and the
                        // search moves on.
                        title.containsAllWords(trackWords, true) && artistNames.containsAllWords(artistWords, true)
                    } catch (e: Exception) {
                        // Cancellation is rethrown so that it is not swallowed as a non-match or a
                        // null result.
                        if (e is CancellationException) {
                            throw e
                        }
                        false
                    }
                }

            val url: String? = matchingSong?.getStringOrNull("url")
            // Only a URL starting with "http" is returned, so the second request never gets a
            // relative or empty link.
            if (url != null && url.startsWith("http")) url else null
        } catch (e: Exception) {
            if (e is CancellationException) {
                throw e
            }
            null
        }
    }

    fun extractLyrics(response: String): String {
        val doc: Document = Jsoup.parse(response)
        val containers: List<Element> = doc.select("[data-lyrics-container]")
        return buildString {
            // Walks the direct children of all containers in document order: text is kept
            // verbatim, br becomes a line separator, other elements add their trimmed text, and
            // header elements are skipped. E.g. "Hi", <br>, <i> you </i> gives "Hi", a separator,
            // then "you".
            containers.flatMap { it.childNodes() }.forEach { child ->
                when {
                    child is TextNode -> append(child.wholeText)
                    child is Element && !child.classNames().any { it.contains("LyricsHeader__Container") } ->
                        if (child.tagName() == "br") append(System.lineSeparator()) else append(child.wholeText().trim())
                }
            }
        }
    }

    public companion object {
        private const val GENIUS_SEARCH_URI: String = "https://genius.com/api/search/song?q="
        private val unwantedChars: Regex = "[^\\p{L}\\p{N}\\s'.]".toRegex()
    }
}
