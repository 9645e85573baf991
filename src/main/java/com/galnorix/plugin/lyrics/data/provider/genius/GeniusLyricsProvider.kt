package com.galnorix.plugin.lyrics.data.provider.genius

import com.galnorix.core.utils.json.getArrayOrDefault
import com.galnorix.core.utils.json.getObject
import com.galnorix.core.utils.json.getStringValue
import com.galnorix.core.utils.text.emptyToNull
import com.galnorix.plugin.lyrics.api.LyricsProvider
import com.galnorix.plugin.lyrics.network.NetworkClient
import com.galnorix.plugin.lyrics.utils.encodeForUrl
import com.galnorix.plugin.lyrics.utils.stripFeatArtists
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.url
import java.util.concurrent.CancellationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import org.jsoup.Jsoup

class GeniusLyricsProvider : LyricsProvider {

    private val networkClient = NetworkClient

    override suspend fun searchLyrics(track: String, artist: String): String? {
        // The query is the track, a space, then the artist. Each has featured artists stripped
        // before URL encoding.
        val searchQuery = buildString {
            append(track.stripFeatArtists(true))
            append(" ")
            append(artist.stripFeatArtists(false))
        }
        val encodedQuery = searchQuery.encodeForUrl()
        val searchUrl = "https://genius.com/api/search/song?q=$encodedQuery"
        val httpClient = networkClient.getClient()

        // The body is read as a raw string and parsed as JSON only afterwards.
        val searchResponseRaw = httpClient.get { url(searchUrl) }
            .body<String>()

        // 2. Парсим ответ с результатами поиска (JSON).
        val searchJson = Json.parseToJsonElement(searchResponseRaw).jsonObject

        // 3. Извлекаем URL страницы песни.
        val songPageUrl = findSongUrl(searchJson) ?: return null

        // 4. Загружаем полную страницу трека по полученному URL.
        val songPageHtml = networkClient.getClient().get { url(songPageUrl) }
            .body<String>()

        // 5. Извлекаем нужный блок HTML, содержащий текст песни.
        val lyricsHtml = extractLyrics(songPageHtml)
            ?: return null

        // Returns HTML markup of the lyrics blocks, not plain text.
        return lyricsHtml
    }

    // Разбирает ответ с результатами поиска и находит секцию с треками.
    // Возвращает URL страницы с нужным треком, если найден, иначе `null`.
    private fun findSongUrl(
        searchJson: JsonObject
    ): String? = try {
        val responseObj = searchJson.getObject("response")
        val sections = responseObj.getArrayOrDefault("sections")
        // first throws when no section has type "song". The catch below turns that into null, as
        // it does any missing field. Only the first hit is used.
        val songSection = sections.first { it.jsonObject.getStringValue("type") == "song" }.jsonObject
        val hits = songSection.getArrayOrDefault("hits")
        val firstHit = hits.getObject(0)
        val result = firstHit.getObject("result")
        val urlField = result.getStringValue("url")
        // A URL that does not start with "http" gives null, so no page request is made.
        urlField.takeIf { it.startsWith("http") }
    } catch (ce: CancellationException) {
        throw ce
    } catch (_: Exception) {
        null
    }

    // Извлекает блоки с текстом песни из предоставленного HTML.
    // Ищет элементы с атрибутом `data-lyrics-container`, характерным для genius.com.
    // Если найден хотя бы один блок, возвращает HTML-строку,
    // в которой все найденные блоки объединены в строку.
    // Если блоки не найдены, возвращает `null`.
    private fun extractLyrics(
        html: String
    ): String? {
        val document = Jsoup.parse(html)
        val lyricsElements = document.getElementsByAttribute("data-lyrics-container")
        if (lyricsElements.isEmpty()) {
            return null
        }
        val builder = StringBuilder()
        for (element in lyricsElements) {
            // Inner HTML of each block is joined in document order with no separator.
            builder.append(element.html())
        }
        val combinedHtml = builder.toString()
        return combinedHtml.emptyToNull()
    }
}
