/*
 * Records one plugin handler starting or finishing, for tracing events.
 */
package defpackage

data class PluginTraceElement (
    val pluginName: String,
    val handler: String,
    val event: Event
) {
    enum class Event { STARTED, FINISHED }
}
