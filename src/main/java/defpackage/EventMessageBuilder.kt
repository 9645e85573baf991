/*
 * Collects event entries into one comma-separated string, which build returns once and then
 * clears.
 */
package defpackage

internal open class EventMessageBuilder {
    private val builder = StringBuilder()

    fun addMessage(event: String, message: String) {
        if (builder.isNotEmpty()) {
            builder.append(", ")
        }
        builder.append("$event ($message)")
    }

    fun build(): String? {
        // Returns null when nothing was added since the last build.
        return if (builder.isNotEmpty()) {
            builder.toString().also { builder.clear() }
        } else null
    }
}
