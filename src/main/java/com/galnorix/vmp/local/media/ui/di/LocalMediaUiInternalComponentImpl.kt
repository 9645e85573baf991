/*
 * Implements the internal component by forwarding to a module built from the default dependencies.
 * adaptersFacade is read from that module on each access.
 */
package com.galnorix.vmp.local.media.ui.di

import com.galnorix.vmp.local.media.ui.internal.LocalMediaUiAdaptersFacade

internal class LocalMediaUiInternalComponentImpl(
    dependencies: LocalMediaUiInternalDependencies = LocalMediaUiInternalDependencies.Impl(),
    private val module: LocalMediaUiInternalModule = LocalMediaUiInternalModule.Impl(dependencies),
) : LocalMediaUiInternalComponent {

    override val adaptersFacade: LocalMediaUiAdaptersFacade
        get() = module.adaptersFacade
}
