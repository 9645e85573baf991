/*
 * Shares one Json instance across the plugin package and builds Ktor TypeInfo for a single generic
 * argument of a requested type.
 */
package com.galnorix.vmp.plugin.vk.data.network.api.plugins

import com.galnorix.vmp.plugin.vk.data.di.Dependencies
import io.ktor.util.reflect.TypeInfo
import io.ktor.util.reflect.platformType
import kotlin.reflect.KClass
import kotlinx.serialization.json.Json

val json: Json = Dependencies.json

// TypeInfo of the type argument at [index] of this type
fun TypeInfo.typeArgumentInfo(index: Int) = run {
    // Throws on a missing Kotlin type or on a star-projected argument.
    val projection = kotlinType!!.arguments[index]
    val type = projection.type!!

    TypeInfo(
        type = type.classifier as KClass<*>,
        reifiedType = type.platformType,
        kotlinType = type
    )
}
