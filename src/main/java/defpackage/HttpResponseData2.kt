/*
 * Holds an HTTP response's version, status and status text.
 */
package defpackage

class HttpResponseData2(
    val version: CharSequence,
    val status: Int,
    val statusText: CharSequence,
    headers: HeadersMap,
    builder: CharSequenceBuilder
) : HttpMessageBase(headers, builder)
