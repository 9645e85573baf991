/*
 * Stands in for a received response. Status, version, request and response times and headers are
 * copied from the original when this is built, and the body is served from the stored bytes, while
 * the call points at the saved call.
 */
package com.galnorix.vmp.common.network.call

import io.ktor.client.statement.HttpResponse
import io.ktor.http.Headers
import io.ktor.http.HttpProtocolVersion
import io.ktor.http.HttpStatusCode
import io.ktor.util.date.GMTDate
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.InternalAPI
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext

internal class SavedHttpResponse(
    override val call: SavedHttpClientCall,
    body: ByteArray,
    origin: HttpResponse
) : HttpResponse() {
    private val job: CompletableJob = Job()

    override val status: HttpStatusCode = origin.status

    override val version: HttpProtocolVersion = origin.version

    override val requestTime: GMTDate = origin.requestTime

    override val responseTime: GMTDate = origin.responseTime

    override val headers: Headers = origin.headers

    /**
     * The original coroutine context gets this response's own job added, replacing any job it
     * held.
     */
    private val callContext = origin.coroutineContext + job
    override val coroutineContext: CoroutineContext
        get() = callContext

    @OptIn(InternalAPI::class)
    override val rawContent: ByteReadChannel = ByteReadChannel(body)
}
