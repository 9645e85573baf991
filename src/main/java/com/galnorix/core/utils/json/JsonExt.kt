/*
 * Typed accessors for kotlinx.serialization JSON trees. Plain getters throw when a key is missing
 * or the element has the wrong kind. OrNull and OrDefault variants turn JSON null or a wrong kind
 * into null or a fallback. An index out of range still throws in every variant.
 */
package com.galnorix.core.utils.json

import java.util.concurrent.CancellationException
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

fun JsonObject.getStringOrNull(key: String): String? {
    // A missing key and a JsonNull value both give null, but an object or array value still makes
    // jsonPrimitive throw.
    return if (this[key] == null || this[key]?.isJsonNull() == true) {
        null
    } else {
        getValue(key).jsonPrimitive.content
    }
}

fun JsonElement.isJsonNull() = this is JsonNull

fun JsonObject.getInt(key: String) = getValue(key).jsonPrimitive.int
fun JsonObject.getString(key: String) = getValue(key).jsonPrimitive.content
fun JsonArray.getString(index: Int) = get(index).jsonPrimitive.content
fun JsonArray.getInt(index: Int) = get(index).jsonPrimitive.int
/**
 * Throws NoSuchElementException on an empty object.
 */
fun JsonObject.getFirstObject() = getObject(keys.first())
fun JsonObject.getObject(key: String) = getValue(key).jsonObject
fun JsonArray.getFirstArray(): JsonArray = get(0).jsonArray
fun JsonArray.getObject(index: Int): JsonObject = get(index).jsonObject
fun JsonArray.getArray(index: Int): JsonArray = get(index).jsonArray
fun JsonObject.getArrayOrDefault(key: String, fallback: JsonArray = newEmptyArray()): JsonArray {
    return try {
        getValue(key).jsonArray
    } catch (e: Exception) {
        // Any other failure, such as a missing key or a non-array value, gives the fallback.
        if (e is CancellationException) {
            // we cannot proceed here
            throw e
        }
        fallback
    }
}
fun JsonObject.getBoolean(key: String) = getValue(key).jsonPrimitive.boolean
fun JsonObject.getStringValue(key: String) = getString(key)
fun JsonArray.getIntOrNull(index: Int, default: Int? = null): Int? {
    // JsonNull is itself a JsonPrimitive, and its int conversion would throw, so it is filtered
    // out first. For example, [null, 7] with default -1 gives -1 at index 0 and 7 at index 1,
    // while a string such as "abc" still throws.
    return get(index)
        .takeIf { !it.isJsonNull() }
        .let { it as? JsonPrimitive }
        ?.int
        ?: default
}

fun JsonArray.getObjectOrDefault(index: Int, default: JsonObject? = null): JsonObject? {
    return get(index)
        .takeIf { !it.isJsonNull() }
        .let { it as? JsonObject }
        ?: default
}

fun JsonArray.getArrayOrDefault(index: Int, default: JsonArray? = null): JsonArray? {
    return get(index)
        .takeIf { !it.isJsonNull() }
        .let { it as? JsonArray }
        ?: default
}

fun JsonArray.getStringOrDefault(index: Int, default: String? = null): String? {
    // Without the null check, JsonNull would return its content, the text null, instead of the
    // default.
    return get(index)
        .takeIf { !it.isJsonNull() }
        .let { it as? JsonPrimitive }
        ?.content
        ?: default
}

fun JsonArray.getStringOrThrow(index: Int): String {
    // Throws NullPointerException when the element is JSON null or not a primitive.
    return getStringOrDefault(index)!!
}

fun JsonArray.getIntOrThrow(index: Int): Int {
    return getIntOrNull(index)!!
}

fun newEmptyArray() = JsonArray(emptyList())
