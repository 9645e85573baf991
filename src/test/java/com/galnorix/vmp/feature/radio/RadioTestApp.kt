package com.galnorix.vmp.feature.radio

import android.content.Context
import com.galnorix.vmp.common.appinfo.api.AppInfo
import com.galnorix.vmp.common.modules.bind.binder.CommonModuleBinder
import com.galnorix.vmp.common.modules.bind.binder.CommonModulesDependencies
import com.galnorix.vmp.common.startup.BaseInitializersLoader
import com.galnorix.vmp.feature.radio.database.di.RadioDatabaseComponentHolder
import com.galnorix.vmp.feature.radio.database.di.RadioDatabaseComponentInternal
import com.galnorix.vmp.feature.radio.integration.ui.di.RadioIntegrationUiComponentHolder
import com.galnorix.vmp.feature.radio.integration.ui.di.RadioIntegrationUiComponentInternal
import com.galnorix.vmp.feature.radio.intergration.di.RadioIntegrationComponentHolder
import com.galnorix.vmp.feature.radio.intergration.di.RadioIntegrationComponentInternal
import org.robolectric.RuntimeEnvironment
import server.remote.RemoteApiServer

/** Binds the common modules and runs the startup initializers as the app's start does, on a plain Application that runs nothing else, and starts the stand-ins. */
object RadioTestApp {
    /** Fresh radio components on each test's application (the holders outlive it), held so they stay for the whole test. */
    private var held: List<Any> = emptyList()

    fun start(): Context {
        RemoteApiServer.start()
        val app = RuntimeEnvironment.getApplication()
        CommonModuleBinder.initializerCommonModules(object : CommonModulesDependencies {
            override val context: Context = app
            override val appInfo = object : AppInfo { override val versionName = "1.0"; override val versionCode = 1 }
            override fun hasUserAccess(userId: String) = true
            override val remoteApiHashGenerator = object : CommonModulesDependencies.RemoteApiHashGenerator {
                override fun generateHash() = "radio-test"
            }
        })
        BaseInitializersLoader.loadInitializers()
        held = listOf(
            RadioDatabaseComponentInternal().also(RadioDatabaseComponentHolder::setComponent),
            RadioIntegrationComponentInternal().also(RadioIntegrationComponentHolder::setComponent),
            RadioIntegrationUiComponentInternal().also(RadioIntegrationUiComponentHolder::setComponent),
        )
        return app
    }
}
