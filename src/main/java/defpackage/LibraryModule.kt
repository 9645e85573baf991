/*
 * Lazily builds library page storage and a state store, exposing them as LibraryComponent while
 * forwarding ServiceGroup calls to deps.
 */
package defpackage

interface LibraryModule : LibraryComponent {

    class Impl(
        deps: ServiceGroup
    ) : LibraryModule, ServiceGroup by deps {

        private val pageDao: EntityDao<PageEnvelope<LibraryPage>> by lazy {
            adapterFactory().createDao(serializerFactory().serializerOf(PageEnvelope.serializer(LibraryPage.serializer())))
        }

        private val firstPageSource: FirstPageSource by lazy { LibraryFirstPageProvider(pageDao) }

        private val libraryStateStore: LibraryStateListener by lazy { LibraryStateStore() }

        /**
         * Sits after the lazy fields are declared, so firstPageProvider() builds pageDao then
         * firstPageSource here; the handler instance is not kept.
         */
        init {
            LibraryStateHandler(firstPageProvider(), stateListener(), accountManager())
        }

        override fun stateListener(): LibraryStateListener = libraryStateStore

        override fun firstPageProvider(): FirstPageSource = firstPageSource
    }
}
