/*
 * Turns a speed of exactly 1f into the normal-speed string, and any other speed into a "%sx"
 * format whose argument is its toString text, such as "1.5".
 */
package defpackage

object PlaybackSpeedFormatter {

    fun format(playbackSpeed: Float): TextResource = if (playbackSpeed == 1f) {
        TextResource.fromResource(SpeedStrings.normal)
    } else {
        TextResource.format("%sx", TextResource.arg(playbackSpeed.toString()))
    }
}
