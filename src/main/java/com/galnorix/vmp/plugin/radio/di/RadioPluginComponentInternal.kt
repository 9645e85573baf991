/*
 * Default wiring: Dependencies.Impl feeds Module.Impl, and each remoteDataSource read is forwarded
 * to that module; either constructor argument can be replaced.
 */
package com.galnorix.vmp.plugin.radio.di

import com.galnorix.vmp.plugin.radio.api.data.RadioRemoteDataSource

internal class RadioPluginComponentInternal(
    dependencies: Dependencies = Dependencies.Impl(),
    private val module: Module = Module.Impl(dependencies)
) : RadioPluginComponent {

    override val remoteDataSource: RadioRemoteDataSource
        get() = module.remoteDataSource
}
