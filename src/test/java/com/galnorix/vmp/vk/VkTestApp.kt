package com.galnorix.vmp.vk

import android.content.Context
import com.galnorix.vmp.common.appinfo.api.AppInfo
import com.galnorix.vmp.common.modules.bind.binder.CommonModuleBinder
import com.galnorix.vmp.common.modules.bind.binder.CommonModulesDependencies
import com.galnorix.vmp.common.startup.BaseInitializersLoader
import com.galnorix.vmp.plugin.vk.data.di.VkPluginIntegrationComponentHolder
import com.galnorix.vmp.plugin.vk.data.integration.TrackUrlResolver
import com.galnorix.vmp.plugin.vk.data.integration.VkPluginConfig
import com.galnorix.vmp.vk.integration.ui.di.VkPluginIntegrationComponentImpl
import org.robolectric.RuntimeEnvironment
import server.vk.VkStubServer

/** Binds the common modules and runs the initializers as the app's start does, on a plain Application that runs nothing else, with the VK stand-in up. */
object VkTestApp {
    fun start(): VkStubServer {
        val server = VkStubServer.start()
        val app = RuntimeEnvironment.getApplication()
        CommonModuleBinder.initializerCommonModules(object : CommonModulesDependencies {
            override val context: Context = app
            override val appInfo = object : AppInfo { override val versionName = "1.0"; override val versionCode = 1 }
            override fun hasUserAccess(userId: String) = true
            override val remoteApiHashGenerator = object : CommonModulesDependencies.RemoteApiHashGenerator {
                override fun generateHash() = "vk-test"
            }
        })
        BaseInitializersLoader.loadInitializers()
        // As VkIntegrationInitializer registers it.
        VkPluginIntegrationComponentHolder.setComponentProvider { VkPluginIntegrationComponentImpl() }
        // As its application action registers it: the VK tracks' local media (which of them are cached).
        com.galnorix.vmp.local.media.data.api.LocalMediaItemProviderCollector.register { com.galnorix.vmp.vk.integration.ui.local.VkLocalMediaItemProvider() }
        // The app's initializer hands the player's URL resolver over; the stand-in's URLs are plain.
        VkPluginConfig.trackUrlResolver = object : TrackUrlResolver { override fun resolveUrl(trackUrl: String, userId: String) = trackUrl }
        return server
    }
}
