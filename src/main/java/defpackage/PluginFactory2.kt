/*
 * Builds PluginDefinition objects keyed by name. create makes a fresh configuration, lets the
 * caller's block adjust it, and wraps it with name and body in a ClientPluginInstance. install
 * hands the response scope to that instance.
 */
package defpackage

fun pluginFactory2(
    name: String,
    createConfiguration: () -> Any,
    body: Function1<Any, Unit>
): PluginDefinition<Any> {
    return object : PluginDefinition<Any> {
        override val key: AttributeKey<ClientPluginInstance<Any>> = AttributeKey(name)

        override fun install(plugin: ClientPluginInstance<Any>, scope: HttpResponse) {
            // apply
            plugin.install(scope)
        }

        /**
         * Create an instance of the plugin.
         */
        override fun create(block: Function1<Any, Unit>): ClientPluginInstance<Any> {
            // create config
            val config = createConfiguration.invoke()
            // run block
            block.invoke(config)
            // generate instance
            return ClientPluginInstance(config, name, body)
        }
    }
}

fun pluginFactory2(name: String, body: Function1<Any, Unit>): PluginDefinition<Any> {
    // The configuration here is Unit, because the lambda {} returns Unit.
    return pluginFactory2(name, {}, body)
}
