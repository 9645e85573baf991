/*
 * Connects the dependencies to the module through default arguments, so building it with no
 * arguments gives the standard wiring. The factory property forwards to the module on each read.
 */
package com.galnorix.vmp.vk.search.ui.di

import androidx.lifecycle.ViewModelProvider

internal class VkSearchUiComponentInternal(
	dependencies: VkSearchUiComponentDependencies = VkSearchUiComponentDependencies.Impl(),
	private val module: VkSearchUiComponentModule = VkSearchUiComponentModule.Impl(dependencies),
) : VkSearchUiComponent {

	override val viewModelFactory: ViewModelProvider.Factory get() = module.viewModelFactory
}
