/*
 * Builds the ViewModel factory for the library screen and delegates every dependency property to
 * the given dependencies object. Because viewModelFactory is a getter, each read builds a new
 * factory. Each VkLibraryViewModel that the factory creates gets its own VkLibraryPagingDataSource
 * wrapping the library page use case. Every other argument is read through the dependency getters
 * when the ViewModel is created.
 */
package com.galnorix.vmp.vk.library.ui.di

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.galnorix.vmp.vk.library.ui.data.VkLibraryPagingDataSource
import com.galnorix.vmp.vk.library.ui.screen.VkLibraryViewModel

internal interface VkLibraryComponentModule : VkLibraryComponent {
    class Impl(
        private val dependencies: VkLibraryComponentDependencies
    ) : VkLibraryComponentModule, VkLibraryComponentDependencies by dependencies {
        override val viewModelFactory: ViewModelProvider.Factory
            get() = viewModelFactory {
                initializer {
                    VkLibraryViewModel(
                        getControlDataUseCase = libraryControlDataUseCase,
                        router = globalRouter,
                        pagingDataSource = VkLibraryPagingDataSource(libraryPageUseCase),
                        reorderTrackUseCase = reorderLibraryTrackUseCase,
                        stateNotifier = libraryStateNotifier,
                        localTrackStateHandler = localTrackStateHandler,
                        localMediaProvider = localMediaProvider
                    )
                }
            }
    }
}
