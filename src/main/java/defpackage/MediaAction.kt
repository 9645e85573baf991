/*
 * Sealed set of media commands: Load with url and durationUs, Control with PLAY, PAUSE or REVERSE,
 * Stop and Release.
 */
package defpackage

sealed interface MediaAction {

    class Load(val url: String, val durationUs: Long) : MediaAction

    class Control(val action: Command) : MediaAction {

        enum class Command { PLAY, PAUSE, REVERSE }
    }

    class Stop : MediaAction

    class Release : MediaAction
}
