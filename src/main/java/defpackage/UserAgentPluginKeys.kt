/*
 * Holds an attribute key named after ktor's UserAgent client plugin.
 */
package defpackage

object UserAgentPluginKeys {
    val key: AttributeKey<String> = AttributeKey("io.ktor.client.plugins.UserAgent")
}
