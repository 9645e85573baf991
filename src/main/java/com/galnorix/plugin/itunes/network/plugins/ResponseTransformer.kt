/*
 * Installs a Ktor client plugin that replaces each response body with its parsed JSON object. The
 * body channel is read fully, decoded as UTF-8, parsed to a JSON element and then narrowed to an
 * object.
 */
package com.galnorix.plugin.itunes.network.plugins

import io.ktor.client.plugins.api.ClientPlugin
import io.ktor.client.plugins.api.ClientPluginBuilder
import io.ktor.client.plugins.api.createClientPlugin
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.toByteArray
import java.nio.charset.Charset
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject

private val responseTransformerPlugin = createClientPlugin("ResponseTransformerPlugin") {
    configurePlugin()
}

/**
 * Exposes the single shared plugin instance so a client can install it.
 */
internal fun getResponseTransformerPlugin(): ClientPlugin<Unit> = responseTransformerPlugin

private suspend fun ByteReadChannel.readString(): String {
    return this.toByteArray().toString(Charset.forName("UTF-8"))
}

private fun ClientPluginBuilder<Unit>.configurePlugin() {
    transformResponseBody { response, content, requestedType ->

        val element = Json.parseToJsonElement(string = readBody(content))

        // jsonObject throws if the top-level JSON is not an object, such as an array; this value
        // becomes the transformed body.
        element.jsonObject

    }
}


private suspend fun readBody(channel: ByteReadChannel): String {
    return channel.readString()
}
