/*
 * Declares one shared internal object that is a StateHolder4 of TrackSource.
 */
package defpackage

internal object DefaultSelectionState : StateHolder4<TrackSource>()
