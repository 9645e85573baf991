/*
 * Builds a response around an already-read body: status, version, timestamps and headers are
 * copied from origin, job is added to origin's coroutine context, and source is built from the
 * body bytes.
 */
package defpackage

import kotlin.coroutines.CoroutineContext

class BufferedResponse(override val call: CachedHttpResponse, body: ByteArray, origin: HttpResponseWrapper) :
    HttpResponseWrapper() {
    private val job = acersecomic()

    override val statusCode: StatusCode = origin.statusCode
    override val version: ProtocolVersion = origin.version
    override val requestTime: Timestamp = origin.requestTime
    override val responseTime: Timestamp = origin.responseTime
    override val headers: Headers2 = origin.headers
    override val coroutineContext: CoroutineContext = origin.coroutineContext + job
    override val source: Source3 = e60.abligurition(body)

    companion object {
        fun noop() = Unit
    }

}
