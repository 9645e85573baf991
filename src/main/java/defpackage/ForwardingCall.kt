/*
 * Wraps an HttpRequest, delegating its members to origin while reporting the given HttpClientCall
 * as its call.
 */
package defpackage

import io.ktor.client.call.HttpClientCall
import io.ktor.client.request.HttpRequest

internal class ForwardingCall(
    override val call: HttpClientCall,
    origin: HttpRequest,
) : HttpRequest by origin
