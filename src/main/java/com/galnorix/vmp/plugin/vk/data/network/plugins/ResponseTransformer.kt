/*
 * Installs a Ktor client plugin that reads response bodies as UTF-8 text, passing them through
 * unchanged or converting them to a JsonArray taken from a wrapper object.
 */
package com.galnorix.vmp.plugin.vk.data.network.plugins

import com.galnorix.core.utils.json.getArray
import com.galnorix.core.utils.json.getArrayOrDefault
import com.galnorix.core.utils.json.newEmptyArray
import io.ktor.client.plugins.api.ClientPlugin
import io.ktor.client.plugins.api.createClientPlugin
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.readRemaining
import kotlinx.io.readByteArray
import java.nio.charset.Charset
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.jsonObject

val ResponseTransformerPlugin: ClientPlugin<Unit> = createClientPlugin("ResponseTransformerPlugin") {
    transformResponseBody { _, content, requestedType ->

        val body = content.readBodyText()
        if (body.isEmpty()) {
            // An empty body gives an empty array or empty string, so the JSON parser never
            // receives empty input.
            return@transformResponseBody if (requestedType.type == JsonArray::class) newEmptyArray() else ""
        }

        if (requestedType.type == JsonArray::class) {
            // The body must be a JSON object; otherwise parsing throws to the caller, since
            // nothing here catches it.
            Json.parseToJsonElement(body).jsonObject.getArrayOrDefault("payload").getArray(index = 1)
        } else {
            body
        }
    }
}

private suspend fun ByteReadChannel.readBodyText(): String {
    return readString()
}

/**
 * Bytes are always decoded as UTF-8, whatever charset the response declares.
 */
private suspend fun ByteReadChannel.readString(): String {
    // The whole body is read, not only the first chunk that has arrived.
    return String(readRemaining().readByteArray(), charset = Charset.forName("UTF-8"))
}
