package defpackage

import org.json.JSONArray
import org.json.JSONObject

/**
 * A convenience extensions method to create a human-readable JSON string from a JSONArray.
 */
fun JSONArray.toPrettyString(indentSpaces: Int = 0): String =
    JsonFormatter(indentSpaces, 1).formatArray(this)

/**
 * A convenience extensions method to create a human-readable JSON string from a JSONObject.
 */
fun JSONObject.toPrettyString(indentSpaces: Int = 0): String =
    JsonFormatter(indentSpaces, 1).formatObject(this)

/**
 * filterIsInstance<Any>() drops any null and narrows the element type to non-null.
 */
fun JSONArray.toList(): List<Any> = (0 until length())
    .map { get(it) }
    .filterIsInstance<Any>()
