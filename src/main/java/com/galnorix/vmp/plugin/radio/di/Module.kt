/*
 * Builds the radio plugin's remote data source: Impl gets httpClient by delegating to Dependencies
 * and passes it to RadioRemoteDataSourceImpl through the lazyNone delegate on remoteDataSource.
 */
package com.galnorix.vmp.plugin.radio.di

import com.galnorix.core.utils.lazy.lazyNone
import com.galnorix.vmp.plugin.radio.api.data.RadioRemoteDataSource
import com.galnorix.vmp.plugin.radio.api.data.RadioRemoteDataSourceImpl

internal interface Module : RadioPluginComponent {

    class Impl(
        dependencies: Dependencies
    ) : Module, Dependencies by dependencies {

        override val remoteDataSource: RadioRemoteDataSource by lazyNone {
            RadioRemoteDataSourceImpl(
                networkClient = httpClient,
            )
        }

    }

}
