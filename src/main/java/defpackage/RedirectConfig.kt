/*
 * Holds private redirect helpers: a set of Get and Head methods, a logger, and a redirect status
 * check.
 */
package defpackage

private val plugins = setOf(RequestMethod.Get, RequestMethod.Head)

private val logger = createLogger("io.ktor.client.plugins.HttpRedirect")

/**
 * Checks if this status code is a redirect.
 */
private fun StatusCode.isRedirectCode(): Boolean {
    // The match compares numeric values only, covering MovedPermanently, Found, TemporaryRedirect,
    // PermanentRedirect and SeeOther.
    return when (value) {
        StatusCode.MovedPermanently.value,
        StatusCode.Found.value,
        StatusCode.TemporaryRedirect.value,
        StatusCode.PermanentRedirect.value,
        StatusCode.SeeOther.value -> true
        else -> false
    }
}
