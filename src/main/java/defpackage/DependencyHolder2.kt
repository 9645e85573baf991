/*
 * Exposes a request handler built once, on first access, as a StatefulSourceImpl over
 * lyricsSource() and LyricsProviderCollector.collect(); later accesses reuse that instance, and
 * ModuleDependencies2 members are delegated to the given dependencies.
 */
package defpackage

internal interface DependencyHolder2 : StatefulSource {
    class Impl(
        dependencies: ModuleDependencies2
    ) : DependencyHolder2, ModuleDependencies2 by dependencies {

        private val handler = lazy {
            val stateMachine = StatefulSourceImpl(
                registry = lyricsSource(),
                findProvider = LyricsProviderCollector.collect()
            )
            stateMachine
        }

        override val requestHandler: RequestHolderHandler
            get() = handler.value
    }
}
