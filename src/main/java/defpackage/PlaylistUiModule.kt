/*
 * Impl builds a ViewModelProvider.Factory covering four playlist view model classes, each
 * constructed from services obtained through the module's accessors. Members of ServiceLocator4
 * are forwarded to the wrapped dependencies object, so Impl itself mainly adds construction logic.
 * One options dialog launcher is created lazily per Impl and shared by the create and edit view
 * models.
 */
package defpackage

import androidx.lifecycle.ViewModelProvider

interface PlaylistUiModule : ContextualMarker {
    /**
     * Delegation by dependencies forwards every ServiceLocator4 member, so calls not overridden
     * here go straight to that object.
     */
    class Impl(val dependencies: ServiceLocator4) : PlaylistUiModule, ServiceLocator4 by dependencies {

        /**
         * kotlin.lazy defaults to synchronized mode, so the launcher is built once on first use
         * and then reused by both view models that need it.
         */
        private val optionsLauncherLazy = kotlin.lazy { createOptionsLauncher() }
        private fun optionsDialogLauncher(): OptionsDialogLauncher = optionsLauncherLazy.value

        /**
         * Each call registers the four classes with constructing lambdas and returns a new factory
         * from build().
         */
        override fun viewModelFactory(): ViewModelProvider.Factory {
            val vmInitializers = ViewModelInitializers()
            vmInitializers.addInitializer(PlaylistDetailsViewModel::class) { createPlaylistDetailsViewModel() }
            vmInitializers.addInitializer(CreatePlaylistViewModel::class) { createCreatePlaylistViewModel() }
            vmInitializers.addInitializer(VkEditPlaylistViewModel::class) { createEditPlaylistViewModel() }
            vmInitializers.addInitializer(PlaylistActionsViewModel::class) { createPlaylistActionsViewModel() }
            return vmInitializers.build()
        }

        /**
         * The launcher wraps whatever optionsDialogHost() returns at the moment of first lazy
         * access.
         */
        private fun createOptionsLauncher(): OptionsDialogLauncher = OptionsDialogLauncher(
            optionsDialogHost()
        )

        private fun createPlaylistDetailsViewModel() = PlaylistDetailsViewModel(
            this.downloadPlaylistFacade(),
            this.vkPlaylistApi(),
            this.getPlaylistByIdUseCase(),
            this.localTrackHandler(),
            this.playlistStateHolder(),
            this.accountManager(),
            this.playlistListener(),
            this.trackLikeAction()
        )

        private fun createCreatePlaylistViewModel() = CreatePlaylistViewModel(
            this.playlistRepository(),
            this.optionsDialogLauncher(),
            this.imageSource(),
            this.resultsHandler()
        )

        private fun createEditPlaylistViewModel() = VkEditPlaylistViewModel(
            this.playlistEditor(),
            this.playlistObservable(),
            this.optionsDialogLauncher(),
            this.resultsHandler(),
            this.accountManager(),
            this.imageSource()
        )

        /**
         * Arguments are fetched in one order but passed in another: account manager, use case,
         * then action handler.
         */
        private fun createPlaylistActionsViewModel(): PlaylistActionsViewModel {
            val accountManager = this.accountManager()
            val actionHandler = this.playlistActionHandler()
            val useCase = this.playlistUseCase()
            return PlaylistActionsViewModel(accountManager, useCase, actionHandler)
        }
    }
}
