/*
 * Supplies the plugin component's members: the dependency members, including config, are delegated
 * to the given dependencies object. The Ktor client is built from that config by
 * RemoteApiNetworkClient.
 */
package com.galnorix.plugin.remote.api.di

import com.galnorix.core.utils.lazy.lazyNone
import com.galnorix.plugin.remote.api.network.RemoteApiNetworkClient
import io.ktor.client.HttpClient

internal interface Module : RemoteApiPluginComponent {

    class Impl(
        private val dependencies: RemoteApiPluginDependencies
    ) : Module, RemoteApiPluginDependencies by dependencies {

        /**
         * The client is created through lazyNone the first time httpClient is read, not when Impl
         * is constructed.
         */
        private val httpClientLazy = lazyNone { createHttpClient() }

        override val httpClient: HttpClient
            get() = httpClientLazy.value

        private fun createHttpClient(): HttpClient = RemoteApiNetworkClient.createHttpClient(config)

    }
}
