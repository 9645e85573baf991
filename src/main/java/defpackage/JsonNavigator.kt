/*
 * Extension helpers that read typed values from JSON arrays by index and JSON objects by key. Most
 * are strict and fail when the element is missing or of the wrong kind. The OrNull and OrDefault
 * variants turn JSON null or a mismatched element into a default instead, and the strict getString
 * and requireInt are built on those variants with a non-null assertion.
 */
package defpackage

import java.util.concurrent.CancellationException

public fun emptyJsonArray(): JsonArray = JsonArray(emptyList())

public fun JsonArray.firstArray(): JsonArray = get(0).jsonArray

/**
 * Uses the first key in the object's key order, and fails on an empty object because keys.first()
 * has nothing to return.
 */
public fun JsonObject.firstObject(): JsonObject = getObject(key = keys.first())

public fun JsonObject.getBoolean(key: String): Boolean = getValue(key).jsonPrimitive.boolean

public fun JsonElement.isJsonNull(): Boolean = this is JsonNull

public fun JsonArray.getInt(index: Int): Int = get(index).jsonPrimitive.int

public fun JsonObject.getInt(key: String): Int = getValue(key).jsonPrimitive.int

public fun JsonArray.getArray(index: Int): JsonArray = get(index).jsonArray

public fun JsonObject.getArray(key: String, fallback: JsonArray = JsonArray(emptyList())): JsonArray {
    val jsonArray: JsonArray = try {
        getValue(key).jsonArray
    } catch (e: Exception) {
        // A missing key or non-array value yields fallback, but cancellation is rethrown so a
        // cancelled coroutine is not swallowed.
        if (e is CancellationException) throw e
        fallback
    }
    return jsonArray
}

public fun JsonArray.getObject(index: Int): JsonObject = get(index).jsonObject

public fun JsonObject.getObject(key: String): JsonObject = getValue(key).jsonObject

public fun JsonArray.getStringContent(index: Int): String = get(index).jsonPrimitive.content

public fun JsonObject.getStringContent(key: String): String = getValue(key).jsonPrimitive.content

/**
 * Throws NullPointerException when the element is JSON null or not a primitive, since getIntOrNull
 * then returns its null default.
 */
public fun JsonArray.requireInt(index: Int): Int = getIntOrNull(index = index)!!

public fun JsonArray.getIntOrNull(index: Int, defaultValue: Int? = null): Int? {
    val jsonElement = get(index)
    // JSON null and non-primitive elements both fall through to defaultValue, while an index out
    // of range still throws from get.
    val primitive = (if (jsonElement.isJsonNull()) null else jsonElement as? JsonPrimitive)
    return primitive?.int ?: defaultValue
}

public fun JsonArray.getObjectOrNull(index: Int, defaultValue: JsonObject? = null): JsonObject? {
    val jsonElement = get(index)
    val jsonObject = if (jsonElement.isJsonNull()) null else (jsonElement as? JsonObject)
    return jsonObject ?: defaultValue
}

public fun JsonArray.getStringOrDefault(index: Int, defaultValue: String? = null): String? {
    val jsonElement = get(index)
    val primitive = (if (jsonElement.isJsonNull()) null else jsonElement as? JsonPrimitive)
    return ((primitive?.content) ?: defaultValue)
}

public fun JsonArray.getString(index: Int): String = getStringOrDefault(index = index)!!

public fun JsonObject.getString(key: String): String = getStringContent(key = key)

public fun JsonObject.getStringOrNull(key: String): String? {
    // Unlike getString, a missing key or JSON null gives null instead of throwing.
    val jsonElement = get(key = key)
    return if (jsonElement != null && !jsonElement.isJsonNull()) {
        jsonElement.jsonPrimitive.content
    } else {
        null
    }
}
