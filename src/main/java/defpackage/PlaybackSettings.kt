/*
 * Declares four mutable nullable playback properties: enabled, volume, speed and pitch.
 */
package defpackage

interface PlaybackSettings {

    var enabled: Boolean?

    var volume: Int?

    var speed: Int?

    var pitch: Int?
}
