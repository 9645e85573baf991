/*
 * Implements the public component by handing out the providers manager held by its module.
 */
package com.galnorix.vmp.local.media.data.di

import com.galnorix.vmp.local.media.data.LocalMediaProvidersManager

internal class LocalMediaDataComponentInternal(
    dependencies: Dependencies = Dependencies.Impl(),
    private val module: Module = Module.Impl(dependencies = dependencies)
) : LocalMediaDataComponent {

    /**
     * Reads the module on every access instead of caching a copy.
     */
    override val providersManager: LocalMediaProvidersManager
        get() = module.providersManager
}
