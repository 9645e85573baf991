/*
 * Collects plugin hooks into a mutable list: on pairs a hook with its handler, and onResponse and
 * onResponseBody call on with fixed hooks. onClose is an empty function until it is replaced.
 */
package defpackage

@KtorDsl
public class PluginRegistry<PluginConfig : Any>(
    public val key: AttributeKey<ClientPluginInstance<PluginConfig>>,
    public val client: HttpResponse,
    public val pluginConfig: PluginConfig,
) {
    public val hooks: MutableList<PluginHook<*>> = mutableListOf()

    public var onClose: () -> Unit = {}

    /**
     * Adds [handler] to [hook].
     */
    public fun <Context> on(hook: EventListener, handler: Context) {
        // Each call appends a hook, and duplicates are kept.
        hooks.add(PluginHook(hook, handler))
    }

    public fun onResponse(block: ResponseBlock) {
        on(ResponseHook, block)
    }

    public fun onResponseBody(block: ResponseBodyBlock) {
        on(ResponseBodyHook, block)
    }
}
