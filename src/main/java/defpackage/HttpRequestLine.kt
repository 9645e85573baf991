/*
 * Pairs a method, URI and version with the headers and builder handed to HttpMessage.
 */
package defpackage

class HttpRequestLine(
    val method: ExtensionsConfig,
    val uri: CharSequence,
    val version: CharSequence,
    headers: HttpHeaders,
    builder: CharSequenceView,
) : HttpMessage(headers, builder)
