/*
 * A singleton TypeReference of Unit whose toString always returns its own object name.
 */
package defpackage

public object WebSocketExtensionsCapability : TypeReference<Unit> {
    override fun toString(): String = "WebSocketExtensionsCapability"
}
