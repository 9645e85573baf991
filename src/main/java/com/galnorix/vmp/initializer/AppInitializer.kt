/*
 * Wires global app state at startup through AndroidX App Startup. create first registers two
 * screen-adapter maps with ScreenProviderCollector. It then binds common modules to an
 * AppDependencies instance, passes a decoded value to SupportSetup, and installs a track URL
 * resolver on VkPluginConfig. The resolver and the dependency callbacks delegate to native methods
 * on NativeBridge and NativeUtils. dependencies returns an empty list, so App Startup orders this
 * initializer after no other.
 */
package com.galnorix.vmp.initializer

import android.content.Context
import android.os.Build
import android.util.Base64
import androidx.startup.Initializer
import com.galnorix.vmp.app.NativeBridge
import com.galnorix.vmp.common.appinfo.api.AppInfo
import com.galnorix.vmp.common.modules.bind.binder.CommonModuleBinder
import com.galnorix.vmp.common.modules.bind.binder.CommonModulesDependencies
import com.galnorix.vmp.common.navigation.api.ScreenProviderCollector
import com.galnorix.vmp.common.navigation.entity.Direction
import com.galnorix.vmp.common.navigation.matcher.BaseScreenAdapter
import com.galnorix.vmp.navigation.SYSTEM_SCREENS_ADAPTERS
import com.galnorix.vmp.plugin.vk.data.integration.TrackUrlResolver
import com.galnorix.vmp.plugin.vk.data.integration.VkPluginConfig
import com.galnorix.vmp.ui.navigation.screenAdapters
import com.galnorix.vmp.utils.NativeUtils
import defpackage.SupportSetup
import kotlin.reflect.KClass

class AppInitializer : Initializer<AppInitializer> {

    override fun create(context: Context): AppInitializer {
        ScreenProviderCollector.registerScreenProviders { screenAdapters }
        @Suppress("UNCHECKED_CAST")
        ScreenProviderCollector.registerScreenProviders { SYSTEM_SCREENS_ADAPTERS as Map<KClass<out Direction>, BaseScreenAdapter> }
        registerDependencies(context)
        setupSupport(context)
        registerResolver()
        // Returns a fresh instance rather than this, and App Startup keeps whatever create returns
        // as the initialized component.
        return AppInitializer()
    }

    private fun registerDependencies(context: Context) {
        val deps = AppDependencies(context)
        CommonModuleBinder.initializerCommonModules(deps)
    }

    private fun setupSupport(context: Context) {
        val encoded = "c3VwcG9ydA=="
        // Base64.decode throws IllegalArgumentException on malformed input, and the decoded bytes
        // become a String in the platform default charset.
        val decoded = String(Base64.decode(encoded, Base64.DEFAULT))
        SupportSetup.setup(context, decoded)
    }

    private fun registerResolver() {
        VkPluginConfig.trackUrlResolver = object : TrackUrlResolver {
            // userId must parse as an Int, so a non-numeric or out-of-range id makes toInt throw
            // NumberFormatException each time a URL is resolved, not at registration.
            override fun resolveUrl(trackUrl: String, userId: String): String = NativeBridge.pu(
                trackUrl,
                userId.toInt(),
                Build.VERSION.SDK_INT
            )
        }
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return ArrayList()
    }

    private class AppDependencies(
        override val context: Context
    ) : CommonModulesDependencies {
        /**
         * appInfo reports fixed version values, and debuggable lives only on the anonymous object,
         * so code holding an AppInfo reference cannot reach it.
         */
        override val appInfo: AppInfo = object : AppInfo {
            override val versionCode: Int = 88
            override val versionName: String = "5.1"
            var debuggable: Boolean = false
        }
        override val remoteApiHashGenerator: CommonModulesDependencies.RemoteApiHashGenerator =
            object : CommonModulesDependencies.RemoteApiHashGenerator {
                override fun generateHash(): String = NativeUtils.getInstance().gah()
            }

        fun accessToken(): String = NativeBridge.vkArron()

        override fun hasUserAccess(userId: String): Boolean {
            return NativeBridge.ssa(userId)
        }
    }
}
