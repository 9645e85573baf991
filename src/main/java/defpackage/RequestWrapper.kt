/*
 * Read-only RequestData that copies the builder's extensions, url, attributes, content and headers
 * once at construction; reading call always throws, since no call is attached.
 */
package defpackage

internal class RequestWrapper(
    data: RequestDataBuilder
) : RequestData {
    override val extensionsConfig: ExtensionsConfig = data.extensions
    override val url: Url = data.url
    override val attributes: RequestAttributes = data.attributes
    override val content: OutgoingContent = data.content
    override val headers: Headers2 = data.headers

    override val call: RequestCall
        get() = throw IllegalStateException("This request has no call")
}
