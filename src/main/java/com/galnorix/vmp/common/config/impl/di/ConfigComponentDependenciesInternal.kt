/*
 * Supplies the config module's file-system and JSON dependencies through default methods that read
 * the global component holders; Impl inherits them unchanged.
 */
package com.galnorix.vmp.common.config.impl.di

import com.galnorix.vmp.common.serialization.di.JsonComponentHolder
import com.galnorix.vmp.common.system.di.FileSystemComponentHolder
import com.galnorix.vmp.common.system.resources.FileSystemProvider

import kotlinx.serialization.json.Json

/**
 * Зависимости для реализации модуля работы с конфигурацией
 */
internal interface ConfigComponentDependenciesInternal {

    /**
     * Read from the holder on every call, not cached here.
     */
    fun getFileSystemProvider(): FileSystemProvider {
        return FileSystemComponentHolder.component.fileSystemProvider
    }

    fun getJson(): Json {
        return JsonComponentHolder.component.getJson()
    }

    /**
     * Имплементация зависимостей
     */
    object Impl : ConfigComponentDependenciesInternal
}
