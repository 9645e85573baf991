package com.galnorix.vmp.common.system.di

import android.content.Context
import com.galnorix.vmp.common.di.component.DIComponent
import com.galnorix.vmp.common.di.holder.single.LazyComponentHolder
import com.galnorix.vmp.common.system.resources.DataStoreProvider
import com.galnorix.vmp.common.system.resources.DataStoreProviderImpl
import com.galnorix.vmp.common.system.resources.FileSystemProvider
import com.galnorix.vmp.common.system.resources.FileSystemProviderImpl

interface FileSystemComponent : DIComponent {
    val dataStoreProvider: DataStoreProvider
    val fileSystemProvider: FileSystemProvider
    fun isUserStorageReady(userId: String): Boolean

    interface Dependencies {
        val context: Context
        fun isUserStorageReady(userId: String): Boolean
    }
}

object FileSystemComponentHolder : LazyComponentHolder<FileSystemComponent>()

fun createFileSystemComponent(dependencies: FileSystemComponent.Dependencies): FileSystemComponent =
    object : FileSystemComponent {
        override val dataStoreProvider: DataStoreProvider = DataStoreProviderImpl(dependencies.context)
        override val fileSystemProvider: FileSystemProvider = FileSystemProviderImpl(dependencies.context)
        override fun isUserStorageReady(userId: String): Boolean = dependencies.isUserStorageReady(userId)
    }
