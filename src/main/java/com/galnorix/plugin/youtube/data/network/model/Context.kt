package com.galnorix.plugin.youtube.data.network.model

import kotlinx.serialization.Serializable

/**
 * The innertube request context: which client asks, in which language and region.
 */
@Serializable
class Context(val client: Client) {

    @Serializable
    class Client(
        val clientName: String,
        val clientVersion: String,
        val hl: String,
        val gl: String,
    )

    companion object {
        fun defaultContext() = Context(Client("WEB_REMIX", "1.20240101.01.00", "en", "US"))
    }
}
