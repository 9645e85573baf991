/*
 * Converts between cache entries and client responses. createResponse wraps an entry's stored
 * metadata in an anonymous response and hands it, with the entry's bytes, to CachedResponseBody to
 * build the returned response. Each store function turns a live response into an entry, saves it
 * under the request URL and returns it.
 */
package defpackage

import kotlin.coroutines.CoroutineContext

fun CacheEntry.createResponse(
    client: HttpClient,
    request: HttpRequestData,
    responseContext: CoroutineContext,
): HttpResponseWrapper {
    // This wrapper copies status, version, timestamps and headers from the entry. Reading its body
    // or call throws IllegalStateException, so only the object built from it by toResponse should
    // reach callers.
    val response: HttpResponseWrapper = object : HttpResponseWrapper() {
        override val status: StatusCode = this@createResponse.status
        override val version: Version = this@createResponse.version
        override val requestTime: Timestamp = this@createResponse.requestTime
        override val responseTime: Timestamp = this@createResponse.responseTime
        override val headers2: Headers2 = this@createResponse.headers
        override val coroutineContext: CoroutineContext = responseContext

        override val body: Source3
            get() {
                throw IllegalStateException("This is a fake response")
            }

        override val call: WebSocketCall
            get() {
                throw IllegalStateException("This is a fake response")
            }
    }

    return CachedResponseBody(client, request, response, body).toResponse()
}

suspend fun HttpCacheStore.store(response: HttpResponseWrapper, varyKeys: Map<String, String>, isShared: Boolean): CacheEntry {
    val url = response.call.request.url
    // The whole remaining body is read into a byte array before validateResponse runs, and that
    // array becomes the entry's stored body.
    val bytes = response.body.readRemaining().readBytes()
    response.validateResponse()

    return CacheEntry(
        response.call.request.url,
        response.status,
        response.requestTime,
        response.responseTime,
        response.version,
        response.computeExpires(isShared),
        response.headers2,
        varyKeys,
        bytes,
    ).also {
        // The entry is written under the URL read at the start, and also returns the same entry to
        // the caller.
        write(url, it)
    }
}

/**
 * Builds the entry with buildHttpCacheEntry using isShared, saves it under the given url, then
 * returns it.
 */
suspend fun LegacyCacheStorage.store(url: Url, value: HttpResponseWrapper, isShared: Boolean): HttpCacheEntry {
    return buildHttpCacheEntry(isShared, value).also { save(url, it) }
}
