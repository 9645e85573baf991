/*
 * Gathers what the proxy feature takes from other components: the JSON instance, the preferences
 * DataStore and the proxy config use case. Each getter reads its holder's component on every
 * access. Impl overrides nothing, so it uses these defaults.
 */
package com.galnorix.vmp.feature.main.proxy.ui.di

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import com.galnorix.vmp.common.config.api.usecase.GetProxyConfigUseCase
import com.galnorix.vmp.common.config.di.ConfigComponentHolder
import com.galnorix.vmp.common.serialization.di.JsonComponentHolder
import com.galnorix.vmp.common.system.di.FileSystemComponentHolder
import kotlinx.serialization.json.Json

internal interface Dependencies {

    val json: Json
        get() = JsonComponentHolder.component.getJson()

    val dataStore: DataStore<Preferences>
        get() = FileSystemComponentHolder.component.dataStoreProvider.dataStore

    val proxyConfigUseCase: GetProxyConfigUseCase
        get() = ConfigComponentHolder.component.getProxyConfigUseCase()


    class Impl : Dependencies
}
