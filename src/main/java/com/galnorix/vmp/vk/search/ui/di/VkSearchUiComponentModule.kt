/*
 * Builds the search view model factory. Impl delegates every dependency getter to the given
 * dependencies object and passes the values to VkSearchViewModel. Each read of viewModelFactory
 * creates a new factory.
 */
package com.galnorix.vmp.vk.search.ui.di

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.galnorix.vmp.vk.search.ui.screen.VkSearchViewModel

internal interface VkSearchUiComponentModule : VkSearchUiComponent {

	class Impl(
		private val dependencies: VkSearchUiComponentDependencies
	) : VkSearchUiComponentDependencies by dependencies, VkSearchUiComponentModule {

		override val viewModelFactory: ViewModelProvider.Factory
			get() {
				return viewModelFactory {
					// Dependencies are read only when this initializer runs, that is, when the
					// provider actually creates the view model, not when the factory is built.
					initializer {
						VkSearchViewModel(
							router = router,
							localTrackStateHandler = trackStateHandler,
							searchUseCase = searchUseCase,
							searchHintUseCase = hintUseCase,
							searchPopularQueriesUseCase = popularQueriesUseCase,
							searchQueryEntityDao = queryEntityDao
						)
					}
				}
			}
	}
}
