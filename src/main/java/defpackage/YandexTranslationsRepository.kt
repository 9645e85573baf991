/*
 * Implements Translator over the Yandex translation API. Detection sends a POST to detect,
 * translation sends a GET to translate, and the responses are mapped to Translator language and
 * result types.
 */
package defpackage

import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.post

class YandexTranslationsRepository(private val networkClient: TranslationsNetworkClient) : Translator {
    override suspend fun detectLanguage(text: String): Translator.Lang {
        // Only the first 200 characters are sent for detection, with English given as the hint.
        val params = mapOf(
            "hint" to "en",
            "text" to text.take(200),
        )
        val response: YandexDetectApiResponse = networkClient.client()
            .post("detect") {
                parameterMap(params)
            }
            .body()

        return Translator.Lang.fromCode(response.lang)
    }

    override suspend fun translateText(text: String, lang: Translator.Lang): Translator.Result {
        val params = mapOf(
            "options" to "1",
            "text" to text,
            "lang" to lang.code,
        )
        val response: YandexTranslateApiResponse = networkClient.client()
            .get("translate") {
                parameterMap(params)
            }
            .body()

        // Only the first translated string is used. An empty text list makes first throw
        // NoSuchElementException.
        return Translator.Result(
            Translator.Lang.fromCode(response.detected.lang),
            lang,
            response.text.first(),
        )
    }

    companion object
}
