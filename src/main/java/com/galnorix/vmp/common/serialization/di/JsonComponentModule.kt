/*
 * Module that builds the Json lazily. The first getJson call creates a JsonProviderImpl, asks it
 * for a Json with no extra settings, and caches the result. Each later call returns that same
 * instance.
 */
package com.galnorix.vmp.common.serialization.di

import com.galnorix.vmp.common.serialization.json.JsonProvider
import com.galnorix.vmp.common.serialization.json.JsonProviderImpl
import kotlinx.serialization.json.Json

internal interface JsonComponentModule :
    JsonComponent {

    class Impl(
        val dependencies: JsonComponentDependencies
    ) : JsonComponentModule,
        JsonComponentDependencies by dependencies {

        private fun getJsonProvider(): JsonProvider = providerProvider.value
        private val providerProvider = lazy {
            JsonProviderImpl()
        }

        override fun getJson(): Json = jsonProvider.value
        private val jsonProvider = lazy {
            getJsonProvider().provide()
        }

    }
}
