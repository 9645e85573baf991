/*
 * Holds a JSON provider, which must be set before reading, and an optional timestamp.
 */
package defpackage

internal class SessionHolder {
    lateinit var provider: JsonProvider<Source3>
    var timestamp: Long? = null
}
