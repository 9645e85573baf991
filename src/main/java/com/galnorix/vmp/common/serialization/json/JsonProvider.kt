/*
 * Contract for building a Json. Callers may add JsonBuilder settings, and by default a no-op
 * action adds nothing.
 */
package com.galnorix.vmp.common.serialization.json

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

internal interface JsonProvider {

    fun provide(
        additionalBuilderAction: JsonBuilder.() -> Unit = JsonBuilder::noopBuilderAction
    ): Json
}

private fun JsonBuilder.noopBuilderAction() = Unit
