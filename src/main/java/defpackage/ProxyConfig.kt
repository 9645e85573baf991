/*
 * Serializable proxy configuration: a list of endpoints, empty by default, each with a name, host
 * and port and an id that defaults to "host:port".
 */
package defpackage

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.galnorix.vmp.common.config.data.main.ProxyConfig")
class ProxyConfig(
    val endpoints: List<Endpoint> = emptyList(),
) {
    @Serializable
    @SerialName("com.galnorix.vmp.common.config.data.main.ProxyConfig.Endpoint")
    class Endpoint(
        val name: EndpointName,
        val host: String,
        val port: Int,
        val id: String = "$host:$port",
    ) {
        /**
         * Equality uses only id, so endpoints with equal ids match even when name, host or port
         * differ.
         */
        override fun equals(other: Any?): Boolean {
            if (other !is Endpoint) return false
            return other.id == id
        }

        override fun hashCode(): Int {
            return id.hashCode()
        }

        override fun toString(): String {
            return "$host:$port"
        }
    }
}
