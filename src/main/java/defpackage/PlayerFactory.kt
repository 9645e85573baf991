/*
 * Creates player handles, views and settings. The default factory ignores the sources and config
 * and returns a new PlayerImpl and PlayerViewImpl. It inherits createSettings, which builds a
 * fresh PlayerSettings on each call.
 */
package defpackage

import android.content.Context

interface PlayerFactory {
    fun createPlayer(
        src: List<MediaSource>,
        config: PlayerConfig
    ): PlayerHandle

    fun createView(context: Context): VisibilityAware

    fun createSettings(): PlayerSettings = PlayerSettings()

    companion object {
        // This makes default a static field, so Java callers can read PlayerFactory.default
        // without a getter.
        @JvmField
        val default = object : PlayerFactory {
            override fun createPlayer(
                src: List<MediaSource>,
                config: PlayerConfig
            ): PlayerImpl {
                return PlayerImpl()
            }

            override fun createView(context: Context): PlayerViewImpl {
                return PlayerViewImpl(context)
            }
        }
    }
}
