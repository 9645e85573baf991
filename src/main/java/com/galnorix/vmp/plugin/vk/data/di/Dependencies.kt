/*
 * Builds one shared Json instance that skips keys the models lack and accepts lenient, non-strict
 * input.
 */
package com.galnorix.vmp.plugin.vk.data.di

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

object Dependencies {
    internal val json = Json(builderAction = ::configureJson)

    private fun configureJson(builder: JsonBuilder) {
        builder.apply {
            ignoreUnknownKeys = true
            isLenient = true
        }
    }
}
