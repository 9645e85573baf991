/*
 * View events: a toggled state, a selected page, or a band value change.
 */
package defpackage

sealed interface ViewEvent {
    class Toggled (val newState : Boolean) : ViewEvent
    class PageSelected (val position : Int) : ViewEvent
    class BandChanged(val band : Int, val value : Int) : ViewEvent
}
