/*
 * Joins client, support and feature contracts with a coroutine scope; empty companion.
 */
package defpackage

interface ServiceContract : ClientContract, ServiceSupport,
    ServiceFeatures, CoroutineScope {
    companion object Marker
}
