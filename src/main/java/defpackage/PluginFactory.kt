/*
 * Defines how a plugin is built from a configuration block, installed, and keyed.
 */
package defpackage

interface PluginFactory<TConfig : Any, TPlugin : Any> {
    fun create(block: TConfig.() -> Unit): TPlugin

    fun install(plugin: TPlugin, scope: u37)

    val key: c6<TPlugin>

    class Holder
}
