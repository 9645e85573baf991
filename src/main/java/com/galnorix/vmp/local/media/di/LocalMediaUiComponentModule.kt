/*
 * Builds the view models for the local-media bottom sheets and hands each one its dependencies.
 * Impl takes the component dependencies and re-exposes them through interface delegation, so the
 * constructors below read members such as storageManager, mediaProvider and router directly. A
 * ViewModelProvider factory matches each requested view-model class to one initializer. The
 * settings view model also receives a clear-dialog facade that is created lazily, once per Impl,
 * and then shared.
 */
package com.galnorix.vmp.local.media.di

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.galnorix.core.utils.lazy.lazyNone
import com.galnorix.vmp.local.media.ui.bottomsheet.cachelocation.InternalMediaLocationViewModel
import com.galnorix.vmp.local.media.ui.bottomsheet.cacheorder.LocalMediaOrderSettingsViewModel
import com.galnorix.vmp.local.media.ui.bottomsheet.downloadlocation.DownloadLocationViewModel
import com.galnorix.vmp.local.media.ui.bottomsheet.movefiles.MoveFilesViewModel
import com.galnorix.vmp.local.media.ui.bottomsheet.settings.LocalMediaSettingsViewModel
import com.galnorix.vmp.local.media.ui.facade.ClearLocalMediaDialogFacade
import com.galnorix.vmp.local.media.ui.facade.ClearLocalMediaDialogFacadeImpl

internal interface LocalMediaUiComponentModule: LocalMediaUiComponent {

    class Impl(
        dependencies: LocalMediaUiComponentDependencies
    ): LocalMediaUiComponentModule, LocalMediaUiComponentDependencies by dependencies {

        /**
         * Because this is a getter, every read builds a new factory. Reuse of an existing view
         * model depends on the ViewModelStore it is requested through, not on this factory.
         */
        override val viewModelFactory: ViewModelProvider.Factory
            get() = viewModelFactory {
                // Each initializer is keyed by the class it returns. Asking the factory for a
                // class that has no initializer here throws.
                initializer {
                    DownloadLocationViewModel(
                        fileSystemProvider = fileSystemProvider,
                        localStorageManager = storageManager,
                        resultsHandler = resultsHandler
                    )
                }
                initializer {
                    InternalMediaLocationViewModel(
                        localStorageManager = storageManager
                    )
                }
                initializer {
                    MoveFilesViewModel()
                }
                initializer {
                    LocalMediaOrderSettingsViewModel(
                        localMediaSettingsManagerInternal = settingsManagerInternal
                    )
                }
                initializer {
                    // Because getClearDialogFacade is called inside the initializer, the facade is
                    // first built when this view model is first created, not when the factory is.
                    LocalMediaSettingsViewModel(
                        cachePlayedSettingsFacade = cachePlayedSettingsFacade,
                        clearLocalMediaDialogFacade = getClearDialogFacade(),
                        localStorageManager = storageManager,
                        localMediaProvider = mediaProvider,
                        localMediaStorage = mediaStorage,
                        localMediaSettingsManager = settingsManagerInternal
                    )
                }
            }

        /**
         * Lazy caches the first value, so every LocalMediaSettingsViewModel created from this Impl
         * gets the same facade, whichever factory instance created it.
         */
        private val clearDialogFacade: Lazy<ClearLocalMediaDialogFacade> = lazyNone {
            ClearLocalMediaDialogFacadeImpl(
                globalRouter = router,
                localMediaProvider = mediaProvider
            )
        }

        fun getClearDialogFacade(): ClearLocalMediaDialogFacade {
            return clearDialogFacade.value
        }
    }
}
