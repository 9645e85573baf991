/*
 * Buffers a Ktor call's response body in a byte array so the call can be read more than once.
 * fetchAndSave reads the body bytes, then builds a call whose request and response wrappers point
 * back at it and serve those stored bytes.
 */
package com.galnorix.vmp.common.network.call

import io.ktor.client.HttpClient
import io.ktor.client.call.HttpClientCall
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequest
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.core.toByteArray

internal class SavedHttpClientCall(
    client: HttpClient,
    request: HttpRequest,
    response: HttpResponse,
    val responseBody: ByteArray
) : HttpClientCall(client) {

    init {
        // The wrappers are built in init because each takes this call as its owner.
        this.request = SavedHttpRequest(this, request)
        this.response = SavedHttpResponse(this, responseBody, response)
    }

    override val allowDoubleReceive: Boolean = true

    /**
     * Each call makes a fresh channel over the same array, so repeated receives all see the full
     * body.
     */
    override suspend fun getResponseContent() = ByteReadChannel(responseBody)

}

internal suspend fun HttpClientCall.fetchAndSave(): SavedHttpClientCall {
    // The stored bytes are the raw body bytes, kept as received.
    val bytes = response.body<ByteArray>()
    return SavedHttpClientCall(client, request, response, bytes)
}
