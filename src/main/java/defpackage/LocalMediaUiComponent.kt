/*
 * Supplies the local-media view-model factory, with Impl delegating every dependency accessor to
 * the source it wraps.
 */
package defpackage

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory

interface LocalMediaUiComponentModule : LocalMediaUiComponent {
    class Impl(private val dependencies: ProviderSource2) : LocalMediaUiComponentModule, ProviderSource2 by dependencies {

        /**
         * Constructing Impl therefore builds a storage handler from the flow source and queue
         * presenter before any factory is requested.
         */
        init {
            createStorageHandler()
        }

        /**
         * Each requested view model is built from four dependencies that are taken from the
         * wrapped source at that moment.
         */
        override fun viewModelFactory(): ViewModelProvider.Factory = viewModelFactory {
            initializer {
                LocalMediaViewModel(
                    localMediaProvider = localMediaProvider(),
                    flowSource = flowSource(),
                    storageService = storageService(),
                    localMediaSettingsManager = settingsManager()
                )
            }
        }

        fun createStorageHandler() {
            LocalMediaStorageDefaultHandler(flowSource(), queuePresenter())
        }

    }
}
