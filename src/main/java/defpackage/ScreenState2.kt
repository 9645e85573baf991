/*
 * Adds readiness and visibility checks to MediaItem5, defaulting to unsupported and priority zero.
 */
package defpackage

interface ScreenState2 : MediaItem5 {
    fun isReady(): Boolean
    fun isVisible(): Boolean

    override fun isSupported() = false
    override fun details(): MediaItem5.Details?
    override fun priority(): Int {
        return 0
    }

    override fun updateSource(source: String)
}
