/*
 * Component interface exposing a local track state handler and a result callback.
 */
package defpackage

interface TrackSource2 : Component3 {
    fun localTrackStateHandler(): CommonLocalTrackStateHandler
    fun resultCallback(): ResultCallback5
}
