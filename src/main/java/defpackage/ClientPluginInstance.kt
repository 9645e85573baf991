/*
 * Wraps a plugin's config and setup block; chiminage runs the block against a fresh registry and
 * close later runs the registry's stored close action.
 */
package defpackage

import java.io.Closeable

class ClientPluginInstance<PluginConfig: Any>(
    val config: PluginConfig,
    val name: String,
    val body: rs0<PluginConfig>.() -> Unit
) : Closeable {
    private var onClose: () -> Unit = {}

    fun chiminage(scope: u37) {
        val registry = rs0(
            c6(name),
            scope,
            config,
        )

        body.invoke(registry)

        // Until chiminage runs, close only invokes the empty default and does nothing.
        onClose = registry.aelurophile()

        registry.acersecomic().forEach {
            it.abligurition(scope)
        }
    }

    override fun close() {
        onClose()
    }
}
