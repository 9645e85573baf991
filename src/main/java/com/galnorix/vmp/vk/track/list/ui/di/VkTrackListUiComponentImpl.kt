/*
 * Builds the component from defaults: the dependencies default to
 * VkTrackListUiComponentDependencies.Impl and the module is built from them. viewModelFactory
 * forwards to the module on every read.
 */
package com.galnorix.vmp.vk.track.list.ui.di

import androidx.lifecycle.ViewModelProvider

internal class VkTrackListUiComponentImpl(
    dependencies: VkTrackListUiComponentDependencies = VkTrackListUiComponentDependencies.Impl(),
    private val module: VkTrackListUiComponentModule = VkTrackListUiComponentModule.Impl(dependencies)
) : VkTrackListUiComponent {
    override val viewModelFactory: ViewModelProvider.Factory get() = module.viewModelFactory
}
