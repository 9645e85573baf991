/*
 * Builds one config repository per ConfigInfo, wiring fetchers around a single ConfigFileHolder.
 * The file fetcher is the cache source, and there is one remote fetcher for each executor.
 * ConfigRepositoryImpl returns the cached config when the file fetcher gives one, and otherwise
 * asks the remote fetchers in list order. Both kinds of fetcher receive the same holder, so they
 * address the same file.
 */
package com.galnorix.vmp.common.config.impl

import com.galnorix.vmp.common.config.api.ConfigFetcher
import com.galnorix.vmp.common.config.api.ConfigInfo
import com.galnorix.vmp.common.config.api.ConfigRepository
import com.galnorix.vmp.common.config.api.ConfigRepositoryFactory
import com.galnorix.vmp.common.config.impl.executor.ConfigExecutor
import com.galnorix.vmp.common.config.impl.executor.FirebaseConfigExecutor
import com.galnorix.vmp.common.config.impl.executor.ServerConfigExecutor
import com.galnorix.vmp.common.config.impl.fetcher.FileConfigFetcher
import com.galnorix.vmp.common.config.impl.fetcher.RemoteConfigFetcher
import com.galnorix.vmp.common.system.resources.FileSystemProvider
import kotlinx.serialization.json.Json

/**
 * Конкретная фабрика, создающая репозитории для различных конфигов.
 */
internal class ConfigRepositoryFactoryImpl(
    private val jsonProvider: () -> Json,
    private val firebaseConfigExecutor: FirebaseConfigExecutor,
    private val fileSystemProvider: FileSystemProvider,
    private val serverConfigExecutor: ServerConfigExecutor
) : ConfigRepositoryFactory {

    @Suppress("UNCHECKED_CAST")
    override fun createRepository(configInfo: ConfigInfo<*>): ConfigRepository<*> {
        val configFileHolder = ConfigFileHolder(configInfo as ConfigInfo<Any>, jsonProvider, fileSystemProvider)
        // List order sets remote priority: Firebase is asked first, and the server is asked only
        // if Firebase gives null.
        val remoteFetchers =
            createRemoteFetchers(
                configInfo,
                listOf(
                    firebaseConfigExecutor,
                    serverConfigExecutor
                ),
                configFileHolder
            )
        val cacheFetchers = listOf(createFileConfigFetcher(configInfo, configFileHolder))

        return ConfigRepositoryImpl(
            remoteFetchers = remoteFetchers,
            cacheFetchers = cacheFetchers
        )
    }

    fun <T> createFileConfigFetcher(
        configInfo: ConfigInfo<T>,
        configFileHolder: ConfigFileHolder<T>
    ): FileConfigFetcher<T> {
        return FileConfigFetcher(configInfo, configFileHolder)
    }

    fun <T> createRemoteFetchers(
        configInfo: ConfigInfo<T>,
        configExecutor: List<ConfigExecutor>,
        configFileHolder: ConfigFileHolder<T>
    ): List<ConfigFetcher<T>> {
        val fetchers = mutableListOf<ConfigFetcher<T>>()

        // Fetchers keep the executors' order. An empty executor list gives no remote fetchers, so
        // load throws whenever the cache gives nothing.
        configExecutor.forEach {
            fetchers.add(
                RemoteConfigFetcher(configInfo, it, configFileHolder, jsonProvider)
            )
        }
        return fetchers
    }
}
