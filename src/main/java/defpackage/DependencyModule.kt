/*
 * Impl reads the session store and parse context from its dependencies at construction, but
 * creates the proxy provider lazily on first request.
 */
package defpackage

interface DependencyModule : ProxyProviderBase {

    class Impl(dependencies: ModuleDependencies) : DependencyModule {

        override val sessionStore = dependencies.sessionStore()

        override val parseContext = dependencies.parseContext()

        private val proxyProvider: Lazy<ProxyProviderApi> = lazy { ProxyProvider(dependencies.renderContext) }

        override fun proxyProvider(): ProxyProviderApi = proxyProvider.value
    }
}
