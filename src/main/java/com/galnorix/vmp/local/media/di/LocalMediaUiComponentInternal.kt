/*
 * Implements the UI component by forwarding viewModelFactory to LocalMediaUiComponentModule on
 * every read; dependencies is used only to build the default module.
 */
package com.galnorix.vmp.local.media.di

import androidx.lifecycle.ViewModelProvider

internal class LocalMediaUiComponentInternal(
    dependencies: LocalMediaUiComponentDependencies = LocalMediaUiComponentDependencies.Impl(),
    private val module: LocalMediaUiComponentModule = LocalMediaUiComponentModule.Impl(dependencies),
) : LocalMediaUiComponent {

    override val viewModelFactory: ViewModelProvider.Factory get() = module.viewModelFactory
}
