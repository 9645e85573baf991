/*
 * Lists serializable proxy endpoints; each has a translated name decoded by a custom serializer
 * and an id defaulting to "host:port".
 */
package com.galnorix.vmp.common.config.data.main

import com.galnorix.core.model.TranslatedString
import com.galnorix.core.serializer.TranslatedStringSerializer
import kotlinx.serialization.Serializable

@Serializable
class ProxyConfig(
    val endpoints: List<Endpoint> = emptyList(),
) {
    @Serializable
    class Endpoint(
        @Serializable(with = TranslatedStringSerializer::class)
        val name: TranslatedString,
        val host: String,
        val port: Int,
        val id: String = "$host:$port"
    ) {
        /**
         * Only the id is compared, so endpoints that share an id count as equal even when their
         * names or hosts differ.
         */
        override fun equals(other: Any?): Boolean = if (other is Endpoint) {
            other.id == id
        } else {
            false
        }

        override fun hashCode(): Int = id.hashCode()
        override fun toString(): String = "$host:$port"
    }
}
