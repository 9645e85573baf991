/*
 * Registers a factory lambda on each common component holder without building any component here.
 * Each lambda captures the caller's dependencies and is called by its holder, not by this object.
 * When built, the remote API component resolves the file system and system components through
 * their holders, and the database component reads its Context through ContextComponentHolder.
 * initializerCommonModules registers no provider for SystemComponentHolder.
 */
package com.galnorix.vmp.common.modules.bind.binder

import android.content.Context
import com.galnorix.plugin.remote.api.di.RemoteApiPluginComponent
import com.galnorix.plugin.remote.api.di.RemoteApiPluginComponentHolder
import com.galnorix.plugin.remote.api.di.createComponent
import com.galnorix.vmp.common.appinfo.di.AppInfoComponent
import com.galnorix.vmp.common.appinfo.di.AppInfoComponentHolder
import com.galnorix.vmp.common.appinfo.di.createAppInfoComponent
import com.galnorix.vmp.common.database.di.CommonDatabaseComponent
import com.galnorix.vmp.common.database.di.CommonDatabaseComponentHolder
import com.galnorix.vmp.common.database.impl.di.CommonDatabaseComponentImpl
import com.galnorix.vmp.common.modules.bind.modules.remoteapi.RemoteApiComponentDependenciesImpl
import com.galnorix.vmp.common.system.di.ContextComponent
import com.galnorix.vmp.common.system.di.ContextComponentHolder
import com.galnorix.vmp.common.system.di.FileSystemComponent
import com.galnorix.vmp.common.system.di.FileSystemComponentHolder
import com.galnorix.vmp.common.system.di.createFileSystemComponent
import com.galnorix.vmp.common.system.di.SystemComponent
import com.galnorix.vmp.common.system.di.SystemComponentHolder

object CommonModuleBinder {
    private fun provideContext(
        dependencies: CommonModulesDependencies
    ): Context = dependencies.context

    /**
     * Adapts the caller's dependencies to FileSystemComponent.Dependencies: context is re-read
     * from the caller on each access, and storage readiness for a user is answered by
     * hasUserAccess.
     */
    private fun createFileSystemComponent(
        dependencies: CommonModulesDependencies
    ): FileSystemComponent = createFileSystemComponent(
        dependencies = object : FileSystemComponent.Dependencies {
            override val context: Context get() = dependencies.context
            override fun isUserStorageReady(userId: String): Boolean
                    = dependencies.hasUserAccess(userId)
        }
    )

    /**
     * Takes no arguments because CommonDatabaseComponentImpl gets its Context from
     * ContextComponentHolder, whose provider initializerCommonModules registers first.
     */
    private fun createCommonDatabaseComponent(): CommonDatabaseComponent
            = CommonDatabaseComponentImpl()

    private fun createAppInfoComponent(
        dependencies: CommonModulesDependencies
    ): AppInfoComponent = createAppInfoComponent(
        appInfo = dependencies.appInfo
    )

    /**
     * Looks up the file system and system components through their holders at the moment this
     * runs, and takes the data store from the file system component's provider.
     */
    private fun createRemoteApiPluginComponent(
        dependencies: CommonModulesDependencies
    ): RemoteApiPluginComponent = createComponent(
        dependencies = RemoteApiComponentDependenciesImpl(
            appDataStore = (FileSystemComponentHolder.instance.getComponent() as FileSystemComponent).dataStoreProvider.dataStore,
            appInfo = dependencies.appInfo,
            deviceInfo = (SystemComponentHolder.instance.getComponent() as SystemComponent).deviceInfo,
            remoteApiHashGenerator = dependencies.remoteApiHashGenerator
        )
    )

    /**
     * The context getter calls provideContext on every read instead of storing a Context.
     */
    private fun createContextComponent(
        dependencies: CommonModulesDependencies
    ): ContextComponent = object : ContextComponent {
        override val context: Context
            get() = provideContext(dependencies)
    }

    /**
     * Связывает фабрики с Holder'ом.
     */
    fun initializerCommonModules(dependencies: CommonModulesDependencies) {
        ContextComponentHolder.instance.setComponentProvider { createContextComponent(dependencies) }
        FileSystemComponentHolder.instance.setComponentProvider { createFileSystemComponent(dependencies) }
        CommonDatabaseComponentHolder.instance.setComponentProvider { createCommonDatabaseComponent() }
        AppInfoComponentHolder.instance.setComponentProvider { createAppInfoComponent(dependencies) }
        RemoteApiPluginComponentHolder.instance.setComponentProvider { createRemoteApiPluginComponent(dependencies) }
    }
}
