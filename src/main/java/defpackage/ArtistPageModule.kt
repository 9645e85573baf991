package defpackage

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory

/**
 * Module of the artist page that provides the factory of its view models.
 */
internal interface ArtistPageModule : ViewModelFactoryProvider {
    /**
     * Implementation that forwards the dependencies to [deps] and creates
     * the view models of the artist page.
     */
    internal class Impl(
        deps: ArtistPageDependencies,
    ) : ArtistPageModule, ArtistPageDependencies by deps {

        /**
         * Each initializer registers creation for its view model class; dependencies are read only
         * when a view model is created, not when the factory is built.
         */
        override fun createViewModelFactory(): ViewModelProvider.Factory = viewModelFactory {
            initializer {
                val repository = artistRepository()
                val player = trackPlayer()
                val pageRouter = router()
                ArtistPageViewModel(repository, pageRouter, player, analyticsTracker())
            }
            initializer {
                ArtistPageScreenViewModel()
            }
        }
    }
}
