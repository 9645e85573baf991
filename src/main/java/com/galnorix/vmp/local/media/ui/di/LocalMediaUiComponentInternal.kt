/*
 * Implements the UI component by forwarding to a module built from the default dependencies.
 * viewModelFactory is read from that module on every access.
 */
package com.galnorix.vmp.local.media.ui.di

import androidx.lifecycle.ViewModelProvider

internal class LocalMediaUiComponentInternal(

    dependencies: LocalMediaUiComponentDependencies = LocalMediaUiComponentDependencies.Impl(),
    private val module: LocalMediaUiComponentModule = LocalMediaUiComponentModule.Impl(dependencies)

) : LocalMediaUiComponent {

    override val viewModelFactory: ViewModelProvider.Factory
        get() = module.viewModelFactory
}
