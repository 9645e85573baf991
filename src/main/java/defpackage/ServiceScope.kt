/*
 * Builds a DefaultService provider on first use and forwards all Marker13 members to deps.
 */
package defpackage

internal interface ServiceScope : ServiceContainer {

    class Impl(private val deps: Marker13) : ServiceScope, Marker13 by deps {

        private val providerLazy = lazy { DefaultService() }
        /**
         * Reading provider here forces providerLazy first, so the provider exists before the Json.
         */
        private val jsonLazy = lazy { provider.createJson() }

        override val provider: ServiceProvider by providerLazy
        override val json: Json by jsonLazy

    }

}
