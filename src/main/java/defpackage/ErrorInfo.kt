/*
 * Holds an error's short reason and optional details. asMap exports only the details, and returns
 * an empty map when details is null.
 */
package defpackage

class ErrorInfo(
    val shortReason: String,
    private val details: String?,
) {
    fun asMap(): Map<String, String> {
        val map = mutableMapOf<String, String>()
        details?.let { map.put("details", it) }
        return map
    }
}
