/*
 * Menu entry pairing text and an icon with a start or stop action.
 */
package defpackage

class MenuItem3(val text: TextResource, val icon: DrawableProvider, val action: Action) {
    enum class Action {
        START, STOP
    }
}
