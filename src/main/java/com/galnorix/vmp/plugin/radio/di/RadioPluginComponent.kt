/*
 * Public DI component that exposes the radio plugin's remote data source to callers.
 */
package com.galnorix.vmp.plugin.radio.di

import com.galnorix.vmp.common.di.component.DIComponent
import com.galnorix.vmp.plugin.radio.api.data.RadioRemoteDataSource

interface RadioPluginComponent : DIComponent {

    val remoteDataSource: RadioRemoteDataSource

}
