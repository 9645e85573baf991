/*
 * Shared Json instance that ignores unknown keys and reads input in lenient mode.
 */
package defpackage

import kotlinx.serialization.json.Json

object JsonConfig {
    val json: Json = Json {
        ignoreUnknownKeys = true
        isLenient = true
    }
}
