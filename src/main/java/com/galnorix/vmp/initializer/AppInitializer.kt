package com.galnorix.vmp.initializer

import android.content.Context
import android.os.Build
import android.util.Base64
import com.galnorix.vmp.app.NativeBridge
import com.galnorix.vmp.utils.NativeUtils
import defpackage.BuildInfo
import defpackage.ComponentDependencies
import defpackage.DependencyInitializer
import defpackage.ProviderMapsA
import defpackage.ProviderMapsB
import defpackage.ScreenProviderCollector
import defpackage.SupportSetup
import defpackage.TrackUrlResolverHolder
import defpackage.fh7

class AppInitializer : fh7<AppInitializer> {

    /**
     * Registers both screen provider maps, then dependencies, support setup and the URL resolver,
     * in that order; returns a new instance rather than this.
     */
    override fun abligurition(context: Context): AppInitializer {
        ScreenProviderCollector.register { ProviderMapsA.map() }
        ScreenProviderCollector.register { ProviderMapsB.map() }
        registerDependencies(context)
        setupSupport(context)
        registerResolver()
        return AppInitializer()
    }

    private fun registerDependencies(context: Context) {
        val deps = AppDependencies(context)
        DependencyInitializer.register(deps)
    }

    private fun setupSupport(context: Context) {
        // The value is stored Base64-encoded and decoded with default flags before setup.
        val encoded = "c3VwcG9ydA=="
        val decoded = String(Base64.decode(encoded, Base64.DEFAULT))
        SupportSetup.setup(context, decoded)
    }

    private fun registerResolver() {
        // userId is converted with toInt() before the native call, which also receives the running
        // SDK level.
        TrackUrlResolverHolder.setResolver { trackUrl, userId ->
            NativeBridge.pu(
                trackUrl,
                userId.toInt(),
                Build.VERSION.SDK_INT
            )
        }
    }

    /**
     * Empty list: no other initializer has to run before this one.
     */
    override fun dependencies(): List<Class<out fh7<*>>> {
        return ArrayList()
    }

    private class AppDependencies(
        override val context: Context
    ) : ComponentDependencies {
        /**
         * Version values are fixed here, not read from the package manager.
         */
        override val config: BuildInfo = object : BuildInfo {
            override val versionCode: Int = 88
            override val versionName: String? = "5.1"
            override var debuggable: Boolean = false
        }
        override val idProvider: ComponentDependencies.Provider =
            ComponentDependencies.Provider { NativeUtils.getInstance().gah() }

        override fun accessToken(): String = NativeBridge.vkArron()

        override fun isSupported(userId: String): Boolean {
            return NativeBridge.ssa(userId)
        }
    }
}
