/*
 * Builds a Json that ignores unknown keys, accepts lenient input, and coerces invalid or null
 * input values to property defaults.
 */
package com.galnorix.vmp.common.serialization.json

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

@OptIn(ExperimentalSerializationApi::class)
internal class JsonProviderImpl : JsonProvider {

    override fun provide(additionalBuilderAction: JsonBuilder.() -> Unit): Json {
        return Json(
            builderAction = {
                ignoreUnknownKeys = true
                isLenient = true
                coerceInputValues = true
                additionalBuilderAction()
            }
        )
    }

}
