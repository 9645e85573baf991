/*
 * Builds the local media screen's view model factory and starts the storage default handler when
 * the module is constructed. Its collaborators come through delegation to the dependencies.
 */
package com.galnorix.vmp.local.media.ui.di

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory

import com.galnorix.vmp.local.media.ui.internal.LocalMediaStorageDefaultHandlerImpl
import com.galnorix.vmp.local.media.ui.screen.LocalMediaViewModel

internal interface LocalMediaUiComponentModule : LocalMediaUiComponent {

    class Impl(
        dependencies: LocalMediaUiComponentDependencies
    ) : LocalMediaUiComponentModule, LocalMediaUiComponentDependencies by dependencies {

        /**
         * A new factory is built on every read, and only LocalMediaViewModel is registered. Its
         * four arguments are read from the holders when the view model is created.
         */
        override val viewModelFactory: ViewModelProvider.Factory
            get() = viewModelFactory {
                initializer { LocalMediaViewModel(localMediaProvider, localMediaStorage, settingsManager, adaptersFacade) }
            }

        /**
         * Runs once per module instance, so each new module creates another storage handler.
         */
        init {
            initStorageHandler()
        }

        private fun initStorageHandler() {
            // The instance is created only for its side effects
            LocalMediaStorageDefaultHandlerImpl(localMediaStorage, playerContentManager)
        }
    }
}
