/*
 * Supplies a default HttpLogger that forwards every message at info level to an HttpClient-class
 * logger.
 */
package defpackage

import io.ktor.client.HttpClient
import defpackage.LoggerFactory

fun HttpLogger.Companion.defaultLogger(): HttpLogger = object : HttpLogger {
    private val delegate = LoggerFactory.getLogger(HttpClient::class.java)

    override fun log(message: String) {
        delegate.info(message)
    }
}
