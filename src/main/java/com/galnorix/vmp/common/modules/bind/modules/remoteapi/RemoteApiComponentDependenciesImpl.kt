/*
 * Builds the RemoteApiConfig that the remote API plugin reads. It draws on app and device info, a
 * hash generator and the app's preference DataStore, which the storage provider reaches through
 * this instance.
 */
package com.galnorix.vmp.common.modules.bind.modules.remoteapi

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

import com.galnorix.plugin.remote.api.api.RemoteApiConfig
import com.galnorix.plugin.remote.api.api.StorageProvider
import com.galnorix.plugin.remote.api.di.RemoteApiPluginDependencies
import com.galnorix.vmp.common.appinfo.api.AppInfo
import com.galnorix.vmp.common.modules.bind.binder.CommonModulesDependencies
import com.galnorix.vmp.common.system.device.DeviceInfo

import java.util.Locale

class RemoteApiComponentDependenciesImpl(
    internal val appDataStore: DataStore<Preferences>,
    private val appInfo: AppInfo,
    private val deviceInfo: DeviceInfo,
    private val remoteApiHashGenerator: CommonModulesDependencies.RemoteApiHashGenerator
) : RemoteApiPluginDependencies {

    private val apiConfig = object : RemoteApiConfig {

        // Version code and SDK version are turned into strings once, when the config is created,
        // and each later read returns those strings.
        private val versionCode = appInfo.versionCode.toString()
        private val sdkVersion = deviceInfo.sdkVersion.toString()

        override val appVersion: String
            get() = versionCode
        // Unlike the version fields, the hash and the language are recomputed on every read.
        override val apiHash: String
            get() = remoteApiHashGenerator.generateHash()
        override val deviceSdkVersion: String
            get() = sdkVersion
        // Gets the outer instance so that it can read appDataStore, which is internal rather than
        // private.
        override val storageProvider: StorageProvider = StorageProviderImpl(this@RemoteApiComponentDependenciesImpl)
        override val language: String
            get() = Locale.getDefault().language
    }

    override val config: RemoteApiConfig
        get() = apiConfig
}
