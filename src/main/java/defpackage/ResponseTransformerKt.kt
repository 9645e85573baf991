/*
 * Ktor client plugin that replaces each body it transforms with a plain value by reading the bytes
 * as UTF-8, parsing them as JSON and converting the result with toAny.
 */
package defpackage

import io.ktor.client.plugins.api.ClientPlugin
import io.ktor.client.plugins.api.ClientPluginBuilder
import io.ktor.client.plugins.api.createClientPlugin
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.toByteArray
import kotlinx.serialization.json.Json
import java.nio.charset.Charset

val ResponseTransformerPlugin: ClientPlugin<Unit> =
    createClientPlugin("ResponseTransformerPlugin", ::configureResponseTransformer)

fun configureResponseTransformer(plugin: ClientPluginBuilder<Unit>) {
    // The response and requested type arguments are ignored, so the converted value is returned
    // whatever type was asked for.
    plugin.transformResponseBody { _, content, _ ->
        val jsonString = readString(content)
        // This throws on malformed JSON, so the body read fails instead of passing the raw text
        // through.
        val jsonElement = Json.parseToJsonElement(jsonString)
        jsonElement.toAny()
    }
}

// Decodes all remaining bytes of the channel as UTF-8.
suspend fun readString(source: ByteReadChannel): String {
    var result = ""
    result = String(source.toByteArray(), Charset.forName("UTF-8"))
    return result
}
