/*
 * WebSocket extension contract, keyed by attribute, flagged installed, enabled and default, and
 * configured through a receiver lambda.
 */
package defpackage

interface ConfigurableExtension<ConfigType, ExtensionType : WebSocketExtension<ConfigType>> {
    val key: AttributeKey<ExtensionType>
    val isInstalled: Boolean
    val isEnabled: Boolean
    val isDefault: Boolean

    fun configure(config: ConfigType.() -> Unit): ExtensionType
}
