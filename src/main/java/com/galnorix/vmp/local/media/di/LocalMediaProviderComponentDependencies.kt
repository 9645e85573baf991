/*
 * Supplies the platform objects the local media module needs, fetching each from another feature's
 * component holder. json, providersManager and dataStore have default getters in the interface.
 * Impl provides fileSystemProvider and context and builds orderProvider. Apart from orderProvider,
 * every value is looked up again on each access.
 */
package com.galnorix.vmp.local.media.di

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import com.galnorix.core.utils.lazy.lazyNone
import com.galnorix.vmp.common.serialization.di.JsonComponentHolder
import com.galnorix.vmp.common.system.di.ContextComponentHolder
import com.galnorix.vmp.common.system.di.FileSystemComponentHolder
import com.galnorix.vmp.common.system.resources.FileSystemProvider
import com.galnorix.vmp.local.media.data.LocalMediaProvidersManager
import com.galnorix.vmp.local.media.data.di.LocalMediaDataComponentHolder
import com.galnorix.vmp.local.media.provider.order.LocalMediaOrderProvider
import com.galnorix.vmp.local.media.provider.order.LocalMediaOrderProviderImpl
import kotlinx.serialization.json.Json

internal interface LocalMediaProviderComponentDependencies {
    val fileSystemProvider: FileSystemProvider
    val json: Json
        get() = JsonComponentHolder.component.getJson()
    val context: Context
    val orderProvider: LocalMediaOrderProvider
    val providersManager: LocalMediaProvidersManager
        get() = LocalMediaDataComponentHolder.component.providersManager
    val dataStore: DataStore<Preferences>
        get() = FileSystemComponentHolder.component.dataStoreProvider.dataStore

    class Impl : LocalMediaProviderComponentDependencies {
        override val fileSystemProvider get() = FileSystemComponentHolder.component.fileSystemProvider
        override val context get() = ContextComponentHolder.component.context
        /**
         * Built through lazyNone from dataStore, with a lambda so that json is fetched from
         * JsonComponentHolder only when the order provider invokes it.
         */
        override val orderProvider: LocalMediaOrderProvider by lazyNone { LocalMediaOrderProviderImpl(dataStore) { json } }
    }
}
