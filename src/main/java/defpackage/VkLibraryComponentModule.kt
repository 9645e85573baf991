/*
 * Wires the library screen's dependencies. Impl forwards each dependency property to the supplied
 * VkLibraryDependencies and builds a ViewModelProvider.Factory that creates VkLibraryViewModel.
 * The view-model initializer reads the forwarded properties, wraps feedApi in a new
 * LibraryFeedSource and reuses one lazily built LibraryEditConsumeHandler. Because the getters
 * delegate on every access, values are fetched from dependencies each time they are read.
 */
package defpackage

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory

internal interface VkLibraryComponentModule : RadioDatabase {

    class Impl(private val dependencies: VkLibraryDependencies) : VkLibraryComponentModule, VkLibraryDependencies {

        /**
         * Built once, on first access, from flusher and trackReorderer. It is then shared by every
         * view model that this Impl's factories create.
         */
        private val libraryEditHandler: LibraryEditConsumeHandler by lazy {
            LibraryEditConsumeHandler(flusher, trackReorderer)
        }

        override val globalRouter: GlobalRouter
            get() {
                return dependencies.globalRouter
            }

        override val localMediaProvider: LocalMediaProvider
            get() {
                return dependencies.localMediaProvider
            }

        override val localTrackStateHandler: CommonLocalTrackStateHandler
            get() {
                return dependencies.localTrackStateHandler
            }

        /**
         * Each read returns a new factory. Its initializer runs when a VkLibraryViewModel is
         * requested, not when the factory is built.
         */
        override val viewModelProviderFactory: ViewModelProvider.Factory
            get() {
                return viewModelFactory {
                    initializer {
                        val router: GlobalRouter = globalRouter
                        // A new LibraryFeedSource is made for each view model, unlike the shared
                        // edit handler.
                        val feedSource = LibraryFeedSource(feedApi)
                        val editHandler: LibraryEditConsumeHandler = libraryEditHandler
                        val trackIds: TrackIdsStore = trackIdsStore
                        val trackStateHandler: CommonLocalTrackStateHandler = localTrackStateHandler
                        val mediaProvider: LocalMediaProvider = localMediaProvider
                        VkLibraryViewModel(router, editHandler, feedSource, trackIds, trackStateHandler, mediaProvider)
                    }
                }
            }

        override val feedApi: FeedApi
            get() {
                return dependencies.feedApi
            }

        override val flusher: Flusher
            get() {
                return dependencies.flusher
            }

        override val trackReorderer: TrackReorderer
            get() {
                return dependencies.trackReorderer
            }

        override val trackIdsStore: TrackIdsStore
            get() {
                return dependencies.trackIdsStore
            }
    }
}
