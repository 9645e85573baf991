/*
 * Reads the call's response as text, encodes it as UTF-8 bytes, and packs it with the status,
 * headers and response into a CachedHttpResponse.
 */
package defpackage

public suspend fun WebSocketCall.fetchAndSave(): CachedHttpResponse {
    val text = ResponseReader.readText(response())
    val charset = Charsets.UTF_8
    val body: ByteArray = if (charset == Charsets.UTF_8) {
        text.encodeToByteArray()
    } else {
        Encoding.encode(
            charset.newEncoder(),
            text,
            0,
            text.length
        )
    }
    return CachedHttpResponse(status(), headers(), response(), body)
}
