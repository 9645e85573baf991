/*
 * Wires the configuration module: the main-config repository comes from a factory that combines a
 * Firebase executor, a server executor over a Ktor CIO client, the JSON instance and the
 * file-system provider. Impl holds each object in a lazyNone property, so asking for the
 * repository resolves the factory, executors, Firebase instance and HTTP client through those
 * properties, and takes JSON and file-system access by delegating to the given dependencies.
 */
package com.galnorix.vmp.common.config.impl.di

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.galnorix.core.utils.lazy.lazyNone
import com.galnorix.vmp.common.config.api.ConfigRepository
import com.galnorix.vmp.common.config.api.ConfigRepositoryFactory
import com.galnorix.vmp.common.config.data.main.MainConfig
import com.galnorix.vmp.common.config.di.ConfigComponent
import com.galnorix.vmp.common.config.impl.ConfigRepositoryFactoryImpl
import com.galnorix.vmp.common.config.impl.data.mainConfigInfo
import com.galnorix.vmp.common.config.impl.executor.FirebaseConfigExecutor
import com.galnorix.vmp.common.config.impl.executor.ServerConfigExecutor

import io.ktor.client.HttpClient
import io.ktor.client.engine.cio.CIO
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logger
import io.ktor.client.plugins.logging.Logging
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders

/**
 * Модуль с созданием зависимостей
 */
internal interface ConfigComponentModule : ConfigComponent {

    class Impl(dependencies: ConfigComponentDependenciesInternal) :
        ConfigComponentModule,
        ConfigComponentDependenciesInternal by dependencies {

        private val firebaseRemoteConfig by lazyNone { provideFirebaseRemoteConfig() }
        private val apiHttpClient by lazyNone { provideApiHttpClient() }
        private val firebaseConfigExecutor by lazyNone { provideFirebaseConfigExecutor() }
        private val serverConfigExecutor by lazyNone { provideServerConfigExecutor() }
        private val configRepositoryFactory by lazyNone { provideConfigRepositoryFactory() }

        override fun getConfigRepository(): ConfigRepository<MainConfig> = mainConfigRepository

        private val mainConfigRepository by lazyNone { provideConfigRepository() }

        /**
         * The cast is not checked at runtime; it relies on mainConfigInfo carrying
         * MainConfig.serializer().
         */
        @Suppress("UNCHECKED_CAST")
        private fun provideConfigRepository(): ConfigRepository<MainConfig> {
            return configRepositoryFactory.createRepository(mainConfigInfo) as ConfigRepository<MainConfig>
        }

        private fun provideConfigRepositoryFactory(): ConfigRepositoryFactory {
            // Json is passed as a lambda, so it is fetched from the holder each time the factory
            // calls it, while the file-system provider is read once here.
            return ConfigRepositoryFactoryImpl(
                jsonProvider = { getJson() },
                firebaseConfigExecutor = firebaseConfigExecutor,
                serverConfigExecutor = serverConfigExecutor,
                fileSystemProvider = getFileSystemProvider()
            )
        }

        private fun provideFirebaseConfigExecutor(): FirebaseConfigExecutor {
            return FirebaseConfigExecutor(firebaseRemoteConfig)
        }

        private fun provideServerConfigExecutor(): ServerConfigExecutor {
            return ServerConfigExecutor(apiHttpClient)
        }

        private fun provideApiHttpClient(): HttpClient = HttpClient(CIO) {
            followRedirects = true
            // Responses with error statuses throw, so ServerConfigExecutor does not receive an
            // error body as config.
            expectSuccess = true

            install(Logging) {
                logger = object : Logger {
                    override fun log(message: String) {
                        // Используем println для логирования сетевых запросов
                        println(message)
                    }
                }
                // ALL logs the headers and bodies of requests and responses to standard output
                // through println.
                level = LogLevel.ALL
            }

            defaultRequest {
                // Base URL for relative request paths such as api/main/config/config.php; each
                // request also gets a JSON Content-Type header.
                url("https", "api.config-host.example") {
                    headers.append(HttpHeaders.ContentType, ContentType.Application.Json.toString())
                }
            }
        }

        private fun provideFirebaseRemoteConfig(): FirebaseRemoteConfig {
            // getInstance returns the default app's shared instance, so these settings affect
            // every user of it.
            val remoteConfig = FirebaseRemoteConfig.getInstance()
            // 20 * 60 gives a 1200-second, that is 20-minute, fetch timeout.
            val configSettings = FirebaseRemoteConfigSettings.Builder()
                .setFetchTimeoutInSeconds(20 * 60)
                .build()

            remoteConfig.setConfigSettingsAsync(configSettings)
            return remoteConfig
        }
    }
}
