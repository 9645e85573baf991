/*
 * Narrows PluginFactory so its product is a ClientPluginInstance with the same config type.
 */
package defpackage

interface PluginDefinition<PluginConfig : Any> :
    PluginFactory<PluginConfig, ClientPluginInstance<PluginConfig>>
