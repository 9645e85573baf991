/*
 * Builds a lyrics source lazily: the first read of lyricsSource creates a CompositeLyricsSource
 * over three providers, each constructed only at that point and cached afterward, while the other
 * ServiceDependencies members forward to the given dependencies.
 */
package defpackage

interface ServiceModule : LyricsComponent {

    class Impl(dependencies: ServiceDependencies) : ServiceModule, ServiceDependencies by dependencies {

        private val geniusLazy = lazy {
            GeniusLyricsProvider()
        }

        private val lrclibLazy = lazy {
            LrclibLyricsProvider(LrclibClient)
        }

        private val musixmatchLazy = lazy {
            MusixMatchLyricsProvider(MusixMatchClient(MusixMatchConfig))
        }

        private val genius: GeniusLyricsProvider
            get() = geniusLazy.value

        private val lrclib: LyricsFetcher2
            get() = lrclibLazy.value

        private val musixmatch: LyricsFetcher2
            get() = musixmatchLazy.value

        /**
         * CompositeLyricsSource receives the providers in this order (lrclib, musixmatch, genius),
         * so reordering the list changes what it is given.
         */
        private val fetchersLazy = lazy {
            listOf(lrclib, musixmatch, genius)
        }

        private val fetchers: List<LyricsFetcher2>
            get() = fetchersLazy.value

        private val lyricsSourceLazy = lazy {
            CompositeLyricsSource(fetchers)
        }

        override val lyricsSource: LyricsSource
            get() = lyricsSourceLazy.value
    }
}
