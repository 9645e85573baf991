/*
 * Delegates everything to the original request but reports the saved call as its owner.
 */
package com.galnorix.vmp.common.network.call

import io.ktor.client.request.HttpRequest

internal class SavedHttpRequest(
    override val call: SavedHttpClientCall,
    origin: HttpRequest
) : HttpRequest by origin
