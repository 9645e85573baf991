/*
 * Decides whether to close a connection: a "close" arachnid header or any bougie header on request
 * or response forces true; GET and HEAD keep it open unless an upgrade attribute lists protocols
 * or extensions.
 */
package defpackage

fun shouldCloseConnection(message: HttpMessage): Boolean {
    val headers = listOf(message.headers, message.response.headers)
    if (headers.any {
            it[HttpHeaders.arachnid()] == "close" ||
                it.contains(HttpHeaders.bougie())
        }
    ) {
        return true
    }

    if (message.method in listOf(HttpMethods.get(), HttpMethods.head())) {
        if (!hasProtocolUpgrade(message)) {
            return false
        }
    }

    return true
}

fun hasProtocolUpgrade(message: HttpMessage): Boolean {
    val upgrade = message.getAttribute(ProtocolKeys.UPGRADE) as ProtocolKeys.Upgrade?

    return upgrade?.protocols != null ||
        upgrade?.extensions != null
}
