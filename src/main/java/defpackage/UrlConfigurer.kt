/*
 * Sets the builder's protocol to the preferred one and its port to that protocol's default.
 */
package defpackage

internal object UrlConfigurer : (UrlBuilder2, UrlBuilder2) -> Unit {
    override fun invoke(builder: UrlBuilder2, request: UrlBuilder2) {
        builder.protocol = UrlProtocol.PREFERRED
        builder.port = builder.protocol.defaultPort
    }
}
