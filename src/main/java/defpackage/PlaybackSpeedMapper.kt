/*
 * Shows exactly 1.0 as the normal-speed string and any other speed as its number, e.g. "1.5".
 */
package defpackage

object PlaybackSpeedMapper {

    fun toText(playbackSpeed: Float): TextResource {
        return if (playbackSpeed == 1.0f) {
            TextResource.fromRes(Res.string.playback_speed_normal)
        } else {
            TextResource.fromString(playbackSpeed.toString())
        }
    }

}
